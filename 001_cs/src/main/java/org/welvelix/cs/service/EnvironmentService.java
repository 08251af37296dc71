/*
 * Reads and writes environments and their typed catalogue entries through the DAOs handed to
 * BaseService, turning entities into DTOs with convert. Each kind of type is its own entity class,
 * told apart by its JPA discriminator value. saveType picks the class whose discriminator equals
 * the DTO's type and builds it reflectively, and convert of a type reads the same annotation back
 * into the DTO.
 */
package org.welvelix.cs.service;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.DiscriminatorValue;

import org.welvelix.cs.dao.EnvironmentDAO;
import org.welvelix.cs.dao.SpaceDAO;
import org.welvelix.cs.dao.TopicDAO;
import org.welvelix.cs.dao.TypeDAO;
import org.welvelix.cs.dto.EnvironmentDTO;
import org.welvelix.cs.dto.TypeDTO;
import org.welvelix.cs.entity.ASTypeEntity;
import org.welvelix.cs.entity.DBTypeEntity;
import org.welvelix.cs.entity.EnvTypeEntity;
import org.welvelix.cs.entity.EnvironmentEntity;
import org.welvelix.cs.entity.JVMTypeEntity;
import org.welvelix.cs.entity.OSTypeEntity;
import org.welvelix.cs.entity.SSOTypeEntity;
import org.welvelix.cs.entity.TypeEntity;

/**
 * Environments and their types, as the environment and settings portlets manage them.
 */
public class EnvironmentService extends BaseService {

  private static final List<Class<? extends TypeEntity>> TYPES = List.of(ASTypeEntity.class, DBTypeEntity.class,
                                                                         EnvTypeEntity.class, JVMTypeEntity.class,
                                                                         OSTypeEntity.class, SSOTypeEntity.class);

  public EnvironmentService(EnvironmentDAO environmentDAO, SpaceDAO spaceDAO, TopicDAO topicDAO, TypeDAO typeDAO) {
    super(environmentDAO, spaceDAO, topicDAO, typeDAO);
  }

  public List<EnvironmentDTO> getEnvironments() {
    List<EnvironmentDTO> environments = new ArrayList<>();
    for (EnvironmentEntity entity : environmentDAO.findAll()) {
      environments.add(convert(entity));
    }
    return environments;
  }

  /** Null for an unknown id. */
  public EnvironmentDTO getEnvironment(Long id) {
    EnvironmentEntity entity = id == null ? null : environmentDAO.find(id);
    return entity == null ? null : convert(entity);
  }

  /** Creates the environment when it has no id yet, else updates it; one that fails its save conditions is refused. */
  public EnvironmentDTO saveEnvironment(EnvironmentDTO dto) {
    if (!dto.verifySaveConditions()) {
      throw new IllegalArgumentException("Method saveEnvironment - argument environment is not conform: " + dto);
    }
    // The update date is stamped on the caller's DTO before conversion, so the caller sees it
    // changed even when the save then fails.
    dto.setUpdateDate(Calendar.getInstance());
    EnvironmentEntity entity = convert(dto, null, false);
    // A null id after conversion means create, and any other id means update; the entity the DAO
    // returns is the one converted.
    return convert(entity.getId() == null ? environmentDAO.create(entity) : environmentDAO.update(entity));
  }

  public void deleteEnvironment(EnvironmentDTO dto) {
    // The DTO is converted with the last flag true instead of loading the stored entity, unlike
    // deleteType.
    environmentDAO.delete(convert(dto, null, true));
  }

  public List<TypeDTO> getTypes() {
    List<TypeDTO> types = new ArrayList<>();
    for (TypeEntity entity : typeDAO.findAll()) {
      types.add(convert(entity));
    }
    return types;
  }

  /**
   * Creates the type when it has no id yet, else renames it. An unknown type name is rejected.
   */
  public TypeDTO saveType(TypeDTO dto) throws ReflectiveOperationException {
    Class<? extends TypeEntity> typeClass = TYPES.stream()
                                                 .filter(type -> type.getAnnotation(DiscriminatorValue.class).value().equals(dto.getType()))
                                                 .findFirst()
                                                 .orElseThrow(() -> new IllegalArgumentException("Unknown type " + dto.getType()));
    // Every listed class needs a public (Long, String, Boolean) constructor, or
    // NoSuchMethodException is thrown; a null other becomes false.
    TypeEntity entity = typeClass.getConstructor(Long.class, String.class, Boolean.class)
                                 .newInstance(dto.getId(), dto.getLabel(), Boolean.TRUE.equals(dto.getOther()));
    // An update passes a new instance carrying only id, label and other.
    return convert(dto.getId() == null ? typeDAO.create(entity) : typeDAO.update(entity));
  }

  public void deleteType(TypeDTO dto) {
    // An unknown id is ignored instead of failing.
    TypeEntity entity = typeDAO.find(dto.getId());
    if (entity != null) {
      typeDAO.delete(entity);
    }
  }

  private TypeDTO convert(TypeEntity entity) {
    TypeDTO dto = new TypeDTO();
    dto.setId(entity.getId());
    dto.setLabel(entity.getLabel());
    dto.setOther(entity.getOther());
    // This reads the discriminator of the entity's runtime class, the same value saveType matched
    // on.
    dto.setType(entity.getClass().getAnnotation(DiscriminatorValue.class).value());
    return dto;
  }
}
