/*
 * Keeps the customer-space records stored through SpaceDAO and hands them out as SpaceDTOs named
 * after the matching social space. saveSpace and updateSpace both merge the DTO into an entity
 * with copy and persist it. They then convert the stored result and run the space edition
 * notification with the action "create" or "update", and that notification receives the converted
 * DTO. Each conversion costs one social-space lookup.
 */
package org.welvelix.cs.service;

import java.util.ArrayList;
import java.util.List;

import org.welvelix.commons.api.notification.NotificationContext;
import org.welvelix.commons.api.notification.model.PluginKey;
import org.welvelix.commons.notification.impl.NotificationContextImpl;
import org.welvelix.cs.dao.SpaceDAO;
import org.welvelix.cs.dto.SpaceDTO;
import org.welvelix.cs.entity.SpaceEntity;
import org.welvelix.cs.integration.notification.CSSpaceEditionPlugin;
import org.welvelix.cs.integration.notification.NotificationUtils;
import org.welvelix.social.core.space.model.Space;
import org.welvelix.social.core.space.spi.SpaceService;
import org.welvelix.task.domain.Priority;

/**
 * The customer spaces of the add-on, named after their social space.
 */
public class CSSpaceService {

  private final SpaceDAO     spaceDAO;

  private final SpaceService spaceService;

  public CSSpaceService(SpaceDAO spaceDAO, SpaceService spaceService) {
    this.spaceDAO = spaceDAO;
    this.spaceService = spaceService;
  }

  public List<SpaceDTO> getAllSpaces() {
    List<SpaceDTO> spaces = new ArrayList<>();
    // An empty DAO result gives an empty list, kept in the order the DAO returns.
    for (SpaceEntity entity : spaceDAO.getAllSpaces()) {
      spaces.add(convert(entity));
    }
    return spaces;
  }

  /** The customer spaces whose subscription is active, or those whose is not. */
  public List<SpaceDTO> getSpaces(boolean subscriptionActive) {
    List<SpaceDTO> spaces = new ArrayList<>();
    // true reads the active list and false the deactivated one; getAllSpaces gives both.
    for (SpaceEntity entity : subscriptionActive ? spaceDAO.getActiveSpaces() : spaceDAO.getDeactivatedSpaces()) {
      spaces.add(convert(entity));
    }
    return spaces;
  }

  /**
   * Makes a social space a customer space and tells the support managers; a space that is one
   * already, or that has no tag prefix for its ticket ids, is refused.
   */
  public SpaceDTO saveSpace(SpaceDTO dto, String creator) {
    // The group id is the key, so a second save of the same social space fails before anything is
    // written or notified.
    if (spaceDAO.find(dto.getGroupId()) != null) {
      throw new IllegalArgumentException("Space " + dto.getGroupId() + " is a customer space already");
    }
    // copy would keep the new entity's null prefix, so a new space must bring one; an update may
    // send null and keep the stored value.
    if (dto.getTagPrefix() == null || dto.getTagPrefix().isBlank()) {
      throw new IllegalArgumentException("Space " + dto.getGroupId() + " needs a tag prefix");
    }
    SpaceEntity entity = new SpaceEntity();
    entity.setGroupId(dto.getGroupId());
    // These defaults are set before copy, so a DTO value overrides them and a null one leaves
    // NORMAL priority and internal false.
    entity.setTaskPriority(Priority.NORMAL);
    entity.setInternal(false);
    // The DAO create runs before the notification, which receives the stored entity after
    // conversion.
    return notifyEdition(convert(spaceDAO.create(copy(dto, entity))), "create", creator);
  }

  /** Updates the settings of a customer space and tells the support managers. */
  public SpaceDTO updateSpace(SpaceDTO dto, String creator) {
    // No tag-prefix check here: a null prefix keeps the stored one, though a blank non-null one is
    // written.
    SpaceEntity entity = spaceDAO.find(dto.getGroupId());
    if (entity == null) {
      throw new IllegalArgumentException("Space " + dto.getGroupId() + " is no customer space");
    }
    return notifyEdition(convert(spaceDAO.update(copy(dto, entity))), "update", creator);
  }

  /** A value the DTO leaves null keeps the stored one. */
  private SpaceEntity copy(SpaceDTO dto, SpaceEntity entity) {
    // Each line keeps the entity's value when the DTO's is null, so no field can be cleared
    // through this path; a DTO with only sla set changes only sla.
    entity.setTagPrefix(dto.getTagPrefix() == null ? entity.getTagPrefix() : dto.getTagPrefix());
    entity.setSla(dto.getSla() == null ? entity.getSla() : dto.getSla());
    entity.setSubscription(dto.getSubscription() == null ? entity.getSubscription() : dto.getSubscription());
    entity.setSubscriptionActive(dto.getSubscriptionActive() == null ? entity.isSubscriptionActive() : dto.getSubscriptionActive());
    entity.setInternal(dto.getInternal() == null ? entity.getInternal() : dto.getInternal());
    entity.setIncidentFlow(dto.getIncidentFlow() == null ? entity.getIncidentFlow() : dto.getIncidentFlow());
    entity.setInformationFlow(dto.getInformationFlow() == null ? entity.getInformationFlow() : dto.getInformationFlow());
    entity.setTaskDefaultAssignee(dto.getTaskDefaultAssignee() == null ? entity.getTaskDefaultAssignee() : dto.getTaskDefaultAssignee());
    entity.setTaskPriority(dto.getTaskPriority() == null ? entity.getTaskPriority() : dto.getTaskPriority());
    return entity;
  }

  /**
   * The context carries the space, the action name and the creator, and the command is run for the
   * space edition plugin key; the space is returned as given.
   */
  private SpaceDTO notifyEdition(SpaceDTO space, String actionName, String creator) {
    NotificationContext ctx = NotificationContextImpl.cloneInstance()
                                                     .append(CSSpaceEditionPlugin.SPACE, space)
                                                     .append(NotificationUtils.ACTION_NAME, actionName)
                                                     .append(NotificationUtils.CREATOR_NAME, creator);
    ctx.getNotificationExecutor().with(ctx.makeCommand(PluginKey.key(CSSpaceEditionPlugin.ID))).execute(ctx);
    return space;
  }

  private SpaceDTO convert(SpaceEntity entity) {
    SpaceDTO dto = new SpaceDTO();
    dto.setGroupId(entity.getGroupId());
    // When the social space is not found, the group id becomes the name, so "/spaces/acme" is
    // shown as "/spaces/acme".
    Space space = spaceService.getSpaceByGroupId(entity.getGroupId());
    dto.setName(space == null ? entity.getGroupId() : space.getDisplayName());
    dto.setTagPrefix(entity.getTagPrefix());
    dto.setSla(entity.getSla());
    dto.setSubscription(entity.getSubscription());
    dto.setSubscriptionActive(entity.isSubscriptionActive());
    dto.setInternal(entity.getInternal());
    dto.setIncidentFlow(entity.getIncidentFlow());
    dto.setInformationFlow(entity.getInformationFlow());
    dto.setTaskDefaultAssignee(entity.getTaskDefaultAssignee());
    dto.setTaskPriority(entity.getTaskPriority());
    return dto;
  }
}
