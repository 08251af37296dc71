/*
 * Base for services that translate between environment form data and persisted environment
 * entities. The first convert turns an EnvironmentDTO into an EnvironmentEntity. It resolves each
 * typed attribute through findType or, when no id is given, through createType, which stores a new
 * type row via typeDAO. The second convert maps an entity back to a DTO. The two round-trip: an
 * entity type flagged as other comes back with its main id set to -1, which the forward convert
 * skips in favour of the other id.
 */
package org.welvelix.cs.service;

import java.lang.reflect.Constructor;

import org.apache.commons.lang.StringUtils;
import org.welvelix.cs.dao.EnvironmentDAO;
import org.welvelix.cs.dao.SpaceDAO;
import org.welvelix.cs.dao.TopicDAO;
import org.welvelix.cs.dao.TypeDAO;
import org.welvelix.cs.dto.BrowserDTO;
import org.welvelix.cs.dto.EnvironmentDTO;
import org.welvelix.cs.entity.ASTypeEntity;
import org.welvelix.cs.entity.DBTypeEntity;
import org.welvelix.cs.entity.EnvTypeEntity;
import org.welvelix.cs.entity.EnvironmentEntity;
import org.welvelix.cs.entity.JVMTypeEntity;
import org.welvelix.cs.entity.OSTypeEntity;
import org.welvelix.cs.entity.SSOTypeEntity;
import org.welvelix.cs.entity.SpaceEntity;
import org.welvelix.cs.entity.TypeEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseService {

    private static final Logger LOG = LoggerFactory.getLogger(BaseService.class);

    /**
     * DAOs handed in by the constructor and shared with subclasses; in this class convert uses
     * spaceDAO for space lookup and typeDAO, through findType and createType, for type lookup and
     * creation.
     */
    protected EnvironmentDAO    environmentDAO;

    protected SpaceDAO          spaceDAO;

    protected TopicDAO          topicDAO;

    protected TypeDAO           typeDAO;

    public BaseService(EnvironmentDAO environmentDAO, SpaceDAO spaceDAO, TopicDAO topicDAO, TypeDAO typeDAO) {
        this.environmentDAO = environmentDAO;
        this.spaceDAO = spaceDAO;
        this.topicDAO = topicDAO;
        this.typeDAO = typeDAO;
    }

    /**
     * Builds a new entity from the DTO. When remove is true, only id, name, default flag, product
     * version and update date are copied, and the method returns before any type lookup or
     * creation, so a removal never creates type rows. A non-null spaceEntity takes precedence over
     * the DTO's space group id.
     */
    protected EnvironmentEntity convert(EnvironmentDTO dto, SpaceEntity spaceEntity, boolean remove) {

        EnvironmentEntity entity = new EnvironmentEntity();
        entity.setId(dto.getId());
        entity.setName(dto.getName());
        entity.setDefaultEnvironment(dto.isDefaultEnvironment());
        entity.setProductVersion(dto.getProductVersion());
        entity.setUpdateDate(dto.getUpdateDate());
        if (remove)
            return entity;

        // Each typed attribute follows the same three-way choice: a positive main id loads a
        // standard type; otherwise a positive other id loads an existing custom type; otherwise a
        // new custom type is created from the other name. Example: asId 0, asOtherId 0 and
        // asOtherName "X" create and store an ASTypeEntity labelled X with other true; if the name
        // is blank too, the app server becomes null.
        if (dto.getAsId() > 0) {
            ASTypeEntity asTypeEntity = findType(dto.getAsId(), ASTypeEntity.class, false);
            entity.setAppServer(asTypeEntity);
        } else if (dto.getAsOtherId() > 0) {
            ASTypeEntity asTypeEntity = findType(dto.getAsOtherId(), ASTypeEntity.class, true);
            entity.setAppServer(asTypeEntity);
        } else {
            ASTypeEntity asTypeEntity = createType(dto.getAsOtherName(), ASTypeEntity.class, true);
            entity.setAppServer(asTypeEntity);
        }

        entity.setAsVersion(dto.getAsVersion());

        if (dto.getDbId() > 0) {
            DBTypeEntity dbTypeEntity = findType(dto.getDbId(), DBTypeEntity.class, false);
            entity.setRdbms(dbTypeEntity);
        } else if (dto.getDbOtherId() > 0) {
            DBTypeEntity dbTypeEntity = findType(dto.getDbOtherId(), DBTypeEntity.class, true);
            entity.setRdbms(dbTypeEntity);
        } else {
            DBTypeEntity dbTypeEntity = createType(dto.getDbOtherName(), DBTypeEntity.class, true);
            entity.setRdbms(dbTypeEntity);
        }

        entity.setDbVersion(dto.getDbVersion());
        entity.setDbEncoding(dto.getDbEncoding());
        if (dto.getJvmVendorId() > 0) {
            JVMTypeEntity jvmTypeEntity = findType(dto.getJvmVendorId(), JVMTypeEntity.class, false);
            entity.setJvmVendor(jvmTypeEntity);
        } else if (dto.getJvmVendorOtherId() > 0) {
            JVMTypeEntity jvmTypeEntity = findType(dto.getJvmVendorOtherId(), JVMTypeEntity.class, true);
            entity.setJvmVendor(jvmTypeEntity);
        } else {
            JVMTypeEntity jvmTypeEntity = createType(dto.getJvmVendorOtherName(), JVMTypeEntity.class, true);
            entity.setJvmVendor(jvmTypeEntity);
        }

        entity.setJvmVersion(dto.getJvmVersion());
        if (dto.getOsId() > 0) {
            OSTypeEntity osTypeEntity = findType(dto.getOsId(), OSTypeEntity.class, false);
            entity.setOs(osTypeEntity);
        } else if (dto.getOsOtherId() > 0) {
            OSTypeEntity osTypeEntity = findType(dto.getOsOtherId(), OSTypeEntity.class, true);
            entity.setOs(osTypeEntity);
        } else {
            OSTypeEntity osTypeEntity = createType(dto.getOsOtherName(), OSTypeEntity.class, true);
            entity.setOs(osTypeEntity);
        }

        entity.setOsVersion(dto.getOsVersion());
        if (dto.getSsoId() > 0) {
            SSOTypeEntity ssoTypeEntity = findType(dto.getSsoId(), SSOTypeEntity.class, false);
            entity.setSso(ssoTypeEntity);
        } else if (dto.getSsoOtherId() > 0) {
            SSOTypeEntity ssoTypeEntity = findType(dto.getSsoOtherId(), SSOTypeEntity.class, true);
            entity.setSso(ssoTypeEntity);
        } else {
            SSOTypeEntity ssoTypeEntity = createType(dto.getSsoOtherName(), SSOTypeEntity.class, true);
            entity.setSso(ssoTypeEntity);
        }

        entity.setSsoVersion(dto.getSsoVersion());
        entity.setMoreInformation(dto.getMoreInformation());

        if (dto.getTypeId() > 0) {
            EnvTypeEntity envTypeEntity = findType(dto.getTypeId(), EnvTypeEntity.class, false);
            entity.setEnv(envTypeEntity);
        } else if (dto.getTypeOtherId() > 0) {
            EnvTypeEntity envTypeEntity = findType(dto.getTypeOtherId(), EnvTypeEntity.class, true);
            entity.setEnv(envTypeEntity);
        } else {
            EnvTypeEntity envTypeEntity = createType(dto.getTypeOtherName(), EnvTypeEntity.class, true);
            entity.setEnv(envTypeEntity);
        }

        // Only browsers marked selected are kept, each stored as its combined name string; the
        // entity's browser collection must already exist, since entries are added to it directly.
        if (dto.getBrowsers() != null && !dto.getBrowsers().isEmpty()) {
            for (BrowserDTO browserDTO : dto.getBrowsers().values()) {
                if (browserDTO.isSelected()) {
                    entity.getBrowsers().add(browserDTO.combinedName());
                }
            }
        }

        if (spaceEntity != null) {
            entity.setSpace(spaceEntity);
        } else if (!StringUtils.isBlank(dto.getSpaceGroupId())) {
            SpaceEntity space = spaceDAO.find(dto.getSpaceGroupId());
            if (space != null) {
                entity.setSpace(space);
            }
        }

        entity.setCustomerExtensionVersion(dto.getCustomerExtensionVersion());
        entity.setInstalledPatchVersion(dto.getInstalledPatchVersion());
        return entity;
    }

    /**
     * Loads a type by id and checks its runtime class. A missing row gives null, and a row of
     * another subtype throws IllegalStateException, for example a DBTypeEntity id passed where an
     * ASTypeEntity is expected.
     */
    private <T extends TypeEntity> T findType(long id, Class<T> typeClass, boolean other) {
        TypeEntity typeEntity = typeDAO.find(id);
        if (typeEntity == null) {
            return null;
        } else if (typeClass.isInstance(typeEntity)) {
            return typeClass.cast(typeEntity);
        } else {
            throw new IllegalStateException("Entity with id '" + id + "' has different type, expected = " + typeClass + ", found = "
                    + typeEntity.getClass() + ".");
        }
    }

    /**
     * Creates and stores a custom type through reflection, so every TypeEntity subclass passed
     * here needs a public constructor taking Long, String and Boolean; the id argument is null. A
     * blank name skips creation. Failures are logged, not thrown: if reflection fails the result
     * is null, while if only typeDAO.create throws, the unsaved instance built just before is
     * returned.
     */
    private <T extends TypeEntity> T createType(String name, Class<T> typeClass, boolean other) {

        TypeEntity typeEntity = null;
        if (!StringUtils.isBlank(name)) {
            try {
                Constructor<T> constructor = typeClass.getConstructor(Long.class, String.class, Boolean.class);
                typeEntity = constructor.newInstance(null, name, other);
                typeEntity = typeDAO.create(typeEntity);
            } catch (Exception e) {
                LOG.error("Error while creating new entity of type '" + typeClass + "' with name " + name, e);
            }
        }

        // Class.cast accepts null, so the blank-name and failed-reflection paths return null
        // without an exception.
        return typeClass.cast(typeEntity);
    }

    /**
     * Maps an entity back to a DTO; unlike the forward convert it makes no DAO calls.
     */
    protected EnvironmentDTO convert(EnvironmentEntity entity) {
        EnvironmentDTO dto = new EnvironmentDTO();
        dto.setId(entity.getId());
        dto.setName(entity.getName());
        dto.setDefaultEnvironment(entity.isDefaultEnvironment());
        dto.setProductVersion(entity.getProductVersion());
        dto.setUpdateDate(entity.getUpdateDate());

        // A type whose other flag is true is reported through the other id and name, with the main
        // id set to -1. Because -1 is not positive, a later forward convert takes the other-id
        // branch. A null flag counts as standard, and a null type leaves the DTO's id and name
        // fields untouched.
        if (entity.getAppServer() != null) {
            if (entity.getAppServer().getOther() != null && entity.getAppServer().getOther()) {
                dto.setAsId(-1L);
                dto.setAsOtherId(entity.getAppServer().getId());
                dto.setAsOtherName(entity.getAppServer().getLabel());
            } else {
                dto.setAsId(entity.getAppServer().getId());
                dto.setAsName(entity.getAppServer().getLabel());
            }
        }

        dto.setAsVersion(entity.getAsVersion());

        if (entity.getRdbms() != null) {
            if (entity.getRdbms().getOther() != null && entity.getRdbms().getOther()) {
                dto.setDbId(-1L);
                dto.setDbOtherId(entity.getRdbms().getId());
                dto.setDbOtherName(entity.getRdbms().getLabel());
            } else {
                dto.setDbId(entity.getRdbms().getId());
                dto.setDbName(entity.getRdbms().getLabel());
            }
        }

        dto.setDbEncoding(entity.getDbEncoding());
        dto.setDbVersion(entity.getDbVersion());
        if (entity.getJvmVendor() != null) {
            if (entity.getJvmVendor().getOther() != null && entity.getJvmVendor().getOther()) {
                dto.setJvmVendorId(-1L);
                dto.setJvmVendorOtherId(entity.getJvmVendor().getId());
                dto.setJvmVendorOtherName(entity.getJvmVendor().getLabel());
            } else {
                dto.setJvmVendorId(entity.getJvmVendor().getId());
                dto.setJvmVendorName(entity.getJvmVendor().getLabel());
            }
        }

        dto.setJvmVersion(entity.getJvmVersion());
        if (entity.getOs() != null) {
            if (entity.getOs().getOther() != null && entity.getOs().getOther()) {
                dto.setOsId(-1L);
                dto.setOsOtherId(entity.getOs().getId());
                dto.setOsOtherName(entity.getOs().getLabel());
            } else {
                dto.setOsId(entity.getOs().getId());
                dto.setOsName(entity.getOs().getLabel());
            }
        }

        dto.setOsVersion(entity.getOsVersion());
        if (entity.getSso() != null) {
            if (entity.getSso().getOther() != null && entity.getSso().getOther()) {
                dto.setSsoId(-1L);
                dto.setSsoOtherId(entity.getSso().getId());
                dto.setSsoOtherName(entity.getSso().getLabel());
            } else {
                dto.setSsoId(entity.getSso().getId());
                dto.setSsoName(entity.getSso().getLabel());
            }
        }

        dto.setSsoVersion(entity.getSsoVersion());
        dto.setMoreInformation(entity.getMoreInformation());
        if (entity.getEnv() != null) {
            if (entity.getEnv().getOther() != null && entity.getEnv().getOther()) {
                dto.setTypeId(-1L);
                dto.setTypeOtherId(entity.getEnv().getId());
                dto.setTypeOtherName(entity.getEnv().getLabel());
            } else {
                dto.setTypeId(entity.getEnv().getId());
                dto.setTypeName(entity.getEnv().getLabel());
            }
        }

        // Every stored browser comes back as selected; the map key is getName().name(), so two
        // entries with the same key keep only the last one put.
        if (entity.getBrowsers() != null && !entity.getBrowsers().isEmpty()) {
            for (String browserNameAndVersion : entity.getBrowsers()) {
                BrowserDTO browserDTO = new BrowserDTO(browserNameAndVersion, true);
                dto.getBrowsers().put(browserDTO.getName().name(), browserDTO);
            }
        }

        // A missing space maps to a null group id, which StringUtils.isBlank treats as blank, so
        // the forward convert skips the lookup.
        dto.setSpaceGroupId(entity.getSpace() == null ? null : entity.getSpace().getGroupId());

        dto.setCustomerExtensionVersion(entity.getCustomerExtensionVersion());
        dto.setInstalledPatchVersion(entity.getInstalledPatchVersion());

        return dto;
    }
}
