/*
 * Manages support tickets, each stored as a TopicEntity and backed either by a task (PRODUCT
 * issues) or by a forum topic (INCIDENT and INFORMATION issues). Creating and updating a ticket
 * takes a TicketDTO through convertToEntity into the topic DAO, then broadcasts a created or
 * updated event with a map holding the user id and the changed fields. Reads go back through
 * convertToDTO, which adds task status, flow, the creator's full name and the warning state to
 * each entity. SLA delays from the space's SLA become warning dates, moved into working hours when
 * the delay is a business one. Most remaining public methods are one-line calls to the topic or
 * log DAO for filtered lists and statistics.
 */
package org.welvelix.cs.service;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.welvelix.commons.api.notification.NotificationContext;
import org.welvelix.commons.api.notification.model.PluginKey;
import org.welvelix.commons.api.persistence.ExoTransactional;
import org.welvelix.commons.file.model.FileItem;
import org.welvelix.commons.notification.impl.NotificationContextImpl;
import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.commons.utils.HTMLSanitizer;
import org.welvelix.cs.dao.EnvironmentDAO;
import org.welvelix.cs.dao.LogDAO;
import org.welvelix.cs.dao.SpaceDAO;
import org.welvelix.cs.dao.TopicDAO;
import org.welvelix.cs.dto.EnvironmentDTO;
import org.welvelix.cs.dto.IssueType;
import org.welvelix.cs.dto.Owner;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.entity.EnvironmentEntity;
import org.welvelix.cs.entity.LogEntity;
import org.welvelix.cs.entity.SpaceEntity;
import org.welvelix.cs.entity.TopicEntity;
import org.welvelix.cs.integration.notification.CSRatePlugin;
import org.welvelix.cs.rest.model.TicketAttachment;
import org.welvelix.cs.rest.utils.CSRestUtils;
import org.welvelix.cs.service.sla.Sla;
import org.welvelix.cs.service.sla.SlaDelay;
import org.welvelix.cs.service.sla.SlaService;
import org.welvelix.cs.service.util.CSUtils;
import org.welvelix.cs.service.util.CustomerRateMailUtils;
import org.welvelix.cs.service.util.ForumUtils;
import org.welvelix.forum.common.CommonUtils;
import org.welvelix.forum.service.BufferAttachment;
import org.welvelix.forum.service.Category;
import org.welvelix.forum.service.Forum;
import org.welvelix.forum.service.ForumAttachment;
import org.welvelix.forum.service.ForumService;
import org.welvelix.forum.service.MessageBuilder;
import org.welvelix.forum.service.Topic;
import org.welvelix.services.attachments.service.AttachmentService;
import org.welvelix.services.listener.ListenerService;
import org.welvelix.services.organization.User;
import org.welvelix.social.core.identity.model.Identity;
import org.welvelix.social.core.identity.model.Profile;
import org.welvelix.social.core.manager.IdentityManager;
import org.welvelix.social.core.space.SpaceUtils;
import org.welvelix.social.core.space.model.Space;
import org.welvelix.task.dto.ProjectDto;
import org.welvelix.task.dto.StatusDto;
import org.welvelix.task.dto.TaskDto;
import org.welvelix.task.exception.EntityNotFoundException;
import org.welvelix.task.service.ProjectService;
import org.welvelix.task.service.StatusService;
import org.welvelix.task.service.TaskService;
import org.welvelix.task.util.ProjectUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * topicDAO, spaceDAO, environmentDAO and convert(EnvironmentEntity) come from BaseService and are
 * filled by the constructor's super call; every lookup below goes through them.
 */
public class TicketService extends BaseService {

  private static final Logger             LOG                           = LoggerFactory.getLogger(TicketService.class);

  /**
   * Holds the tasks behind PRODUCT tickets; such a ticket's id is the task id as a string, so
   * reads and deletes turn it back into a long with Long.parseLong.
   */
  private TaskService                     taskService;

  @Deprecated
  private ForumService                    forumService;

  /**
   * Turns an upload id into a stored attachment id inside saveTicketAttachments.
   */
  private TicketAttachmentService         ticketAttachmentService;

  /**
   * Walked by getSpaceProjectStatus to find a project of the space that the user can view.
   */
  private ProjectService                  projectService;

  /**
   * Gives the default status of the chosen project, which becomes the status of a newly created
   * task.
   */
  private StatusService                   statusService;

  /**
   * Carries the ticket created and updated events and the gamification action; listeners get the
   * entity or map plus a change or data map.
   */
  private ListenerService                 listenerService;

  /**
   * Looked up by the SLA name stored on the space to turn a severity into warning delays.
   */
  private SlaService                      slaService;

  /**
   * Read only by getUpdatedTickets(Calendar, Calendar), which returns log rows instead of tickets.
   */
  private LogDAO                          logDAO;

  /**
   * Resolves the creator's profile, for full names in convertToDTO and for the rating mail
   * recipient in updateTicket.
   */
  private IdentityManager                 identityManager;

  private static final String             DATE_FORMAT_DISPLAYED_IN_TICKETS_LIST     = "yyyy-MM-dd HH:mm:ss";

  private static final String             TOPIC_DEFAULT_DATE_FORMAT     = "EE MMM dd HH:mm:ss z yyyy";

  // for attachments
  private static final String             ENTITY_TYPE                   =  "SUPPORT_TICKET";

  private static final String             TASK_DEFAULT_DATE_FORMAT     = "yyyy-MM-dd HH:mm:ss.SSS";

  /**
   * Shared formatter for the list display pattern: convertDate writes with it and
   * convertToCalendar parses with it, so both use "yyyy-MM-dd HH:mm:ss".
   */
  private static final DateFormat         DATE_FORMAT_TO_CONVERT_USED_FOR_TICKETS = new SimpleDateFormat(DATE_FORMAT_DISPLAYED_IN_TICKETS_LIST);

  private static final DateFormat         DEFAULT_DATE_FORMAT_USED_FOR_TOPICS = new SimpleDateFormat(TOPIC_DEFAULT_DATE_FORMAT);

  private static final DateFormat         DEFAULT_DATE_FORMAT_USED_FOR_TASKS = new SimpleDateFormat(TOPIC_DEFAULT_DATE_FORMAT);

  private static final DateFormat         DATE_FORMAT_USED_FOR_TASKS   = new SimpleDateFormat(TASK_DEFAULT_DATE_FORMAT);

  /**
   * Every collaborator is injected; only the three DAOs go to BaseService, and the rest are kept
   * in this class's own fields.
   */
  public TicketService(ForumService forumService,
                       TicketAttachmentService ticketAttachmentService,
                       ListenerService listenerService, ProjectService projectService,
                       StatusService statusService, TaskService taskService, SlaService slaService,
                       EnvironmentDAO environmentDAO, SpaceDAO spaceDAO, TopicDAO topicDAO, LogDAO logDAO,
                       IdentityManager identityManager) {
    super(environmentDAO, spaceDAO, topicDAO,null);
    this.taskService = taskService;
    this.forumService = forumService;
    this.ticketAttachmentService = ticketAttachmentService;
    this.statusService = statusService;
    this.projectService = projectService;
    this.listenerService = listenerService;
    this.logDAO = logDAO;
    this.identityManager = identityManager;
    this.slaService=slaService;
  }


  public EnvironmentDTO getTopicEnvironment(String topicId) {
    // A null or blank id fails at once with IllegalStateException instead of reaching the DAO.
    if (StringUtils.isBlank(topicId)) {
      throw new IllegalStateException("Parameter 'topicId' is null");
    }

    // The found entity is dereferenced directly, so the id must exist; a ticket without an
    // environment gives null rather than an empty DTO.
    TopicEntity topicEntity = topicDAO.find(topicId);

    if (topicEntity.getEnvironment() == null) {
      return null;
    }
    return convert(topicEntity.getEnvironment());
  }

  public List<TicketDTO> getTicketsOfSpace(String id) {
    // A null status makes the DAO filter by space only.
    List<TopicEntity> entities = topicDAO.getTopicsBySpace(id, null);
    List<TicketDTO> tickets = new ArrayList<>();
    for (TopicEntity topicEntity : entities) {
      // Unlike the list version of convertToDTO, this loop keeps entities that fail conversion, so
      // the result can hold null entries.
      tickets.add(convertToDTO(topicEntity));
    }
    return tickets;
  }

  public List<TicketDTO> getTicketsByEnvironment(Long id) {
    List<TopicEntity> tickets = topicDAO.getTopicsByEnvironment(id);
    return convertToDTO(tickets);
  }

  public List<TopicEntity> getTicketsEntityByEnvironment(Long id) {
    return topicDAO.getTopicsByEnvironment(id);
  }


  /**
   * Chooses a DAO query from the three filters. With allTickets, a non-empty space wins (filtered
   * by space and status), a status alone comes next, and no filter reads every ticket. Without
   * allTickets only the getOpen… queries run, by space and status or by status alone, where the
   * status may be null or empty.
   */
  public List<TicketDTO> getTickets(String selectedSpace, boolean allTickets, String selectedStatus) {
    List<TopicEntity> entities;
    if (allTickets) {
      if (selectedSpace != null && !selectedSpace.isEmpty()) {
        entities = topicDAO.getTopicsBySpace(selectedSpace, selectedStatus);
      } else if (selectedStatus != null && !selectedStatus.isEmpty()) {
        entities = topicDAO.findByStatus(selectedStatus);
      } else {
        entities = topicDAO.getAllTickets();
      }
    } else {
      if (selectedSpace != null && !selectedSpace.isEmpty()) {
        entities = topicDAO.getOpenTicketsBySpace(selectedSpace, selectedStatus);
      } else {
        entities = topicDAO.getOpenTicketsByStatus(selectedStatus);
      }
    }
    return convertToDTO(entities);
  }

  public List<TopicEntity> getAllTickets() {
    return topicDAO.getAllTickets();
  }

  public List<TicketDTO> getAllTicketsWithPagination(int offset, int limit) {
    return convertToDTO(topicDAO.getAllTicketsWithPagination(offset, limit));

  }

  public List<TicketDTO> getAssignedTickets(String assignee,
                                            String selectedSpace,
                                            boolean allTickets,
                                            String selectedStatus) {
    List<TopicEntity> tickets = new ArrayList<>();
    // A non-empty space selects the DAO overload scoped to that space; otherwise the overload
    // without a space runs. The empty list set first is always replaced.
    if (selectedSpace != null && !selectedSpace.isEmpty()) {
      tickets = topicDAO.getTopicsByAssignee(assignee, selectedSpace, allTickets, selectedStatus);
    } else {
      tickets = topicDAO.getTopicsByAssignee(assignee, allTickets, selectedStatus);
    }

    return convertToDTO(tickets);
  }

  public List<TicketDTO> getMyTickets(String creator, String selectedSpace, boolean allTickets, String selectedStatus) {
    List<TopicEntity> tickets = new ArrayList<>();
    // Same space choice as getAssignedTickets, filtering by creator instead of assignee.
    if (selectedSpace != null && !selectedSpace.isEmpty()) {
      tickets = topicDAO.getTopicsByCreator(creator, selectedSpace, allTickets, selectedStatus);
    } else {
      tickets = topicDAO.getTopicsByCreator(creator, allTickets, selectedStatus);
    }
    return convertToDTO(tickets);
  }

  public String getManagersGroupId(String spaceGroupId) throws Exception {
    // The group id must match a stored space, because the result is dereferenced without a check.
    SpaceEntity space = spaceDAO.find(spaceGroupId);
    return space.getManagersGroupId();
  }

  public SpaceEntity getSpaceByGroupId(String groupID) {
    return spaceDAO.find(groupID);
  }

  /**
   * Copies an edited ticket onto its stored entity and records each change in a map of old and new
   * values, which is broadcast with the saved entity. The creator always comes from the stored
   * entity. An assignee outside the support members is set to null. For PRODUCT tickets the
   * severity, type, status, environment and SLA handling are skipped. The returned DTO is rebuilt
   * from the saved entity.
   */
  public TicketDTO updateTicket(TicketDTO ticketDTO, User user) throws Exception { // NOSONAR
    Map<String, String> changes = new HashMap<>();
    TopicEntity topicEntity = topicDAO.find(ticketDTO.getId());
    EnvironmentEntity environment = null;
    ticketDTO.setCreator(topicEntity.getCreator());
    // the assignee is not null and it does not belong to the support team
    if ((ticketDTO.getAssignee() != null) && (CSUtils.getSupportMembers()
            .stream()
            .noneMatch(supportUser ->
                    supportUser.getUserName().equals(ticketDTO.getAssignee())))) {
        // Clearing the assignee here also clears the stored one, because convertToEntity copies
        // the DTO's assignee without any check.
        ticketDTO.setAssignee(null);
    }
    // A null assignee never records a change, even when it replaces an existing assignee.
    if ((ticketDTO.getAssignee() != null)&&(!ticketDTO.getAssignee().equals(topicEntity.getAssignee()))) {
       changes.put("ticket.assignee.old",topicEntity.getAssignee());
       changes.put("ticket.assignee.new",ticketDTO.getAssignee());
    }
    if (ticketDTO.getOwner() != null) {
      if (!ticketDTO.getOwner().equals(topicEntity.getOwner())) {
        // The old owner may be null, so only its name lookup is guarded; the new owner is known to
        // be non-null here.
        changes.put("ticket.owner.old",topicEntity.getOwner() == null ? null : topicEntity.getOwner().name());
        changes.put("ticket.owner.new",ticketDTO.getOwner().name());
      }
    }
    if (!IssueType.PRODUCT.equals(ticketDTO.getType())) {
      String oldSeverity = null;
      String oldType = null;
      String oldStatus = null;
      // Severities are compared by enum name, so both the DTO and the entity must have one.
      if (!ticketDTO.getSeverity().name().equals(topicEntity.getSeverity().name())) {

        // reset timers of the sla only when the status is open or new
        if (topicEntity.getLastWarningDate() != null && ("open".equals(ticketDTO.getStatus()) || "new".equals(ticketDTO.getStatus()))) {

          SpaceEntity space = topicEntity.getSpace();
          // The SLA comes from the name stored on the space; the delay used is the first SlaDelay
          // whose severity matches the new severity name.
          Sla sla = slaService.getSlabyName(space.getSla());
          if (sla != null) {
            SlaDelay sDelay = null;
            for (SlaDelay slaDelay : sla.getSlaDelays()) {
              if (slaDelay.getSeverity().equals(ticketDTO.getSeverity().name())) {
                sDelay = slaDelay;
                break;
              }
            }
            if (sDelay != null && sDelay.getUnit().equals("day")) {
              // Example: a 2-day delay is 172,800,000 ms. The first warning falls two thirds of
              // the way in, 115,200,000 ms (32 hours) after creation, and the last warning at the
              // full delay. Both are counted from the ticket's creation date, not from now.
              long delay = sDelay.getDelay() * 24 * 60 * 60 * 1000;

              ticketDTO.setFirstWarningDate(CSUtils.getNextDate(topicEntity.getCreationDate(), (delay*2/3)));
              ticketDTO.setLastWarningDate(CSUtils.getNextDate(topicEntity.getCreationDate(), delay));
            }

            if (sDelay != null && sDelay.getUnit().equals("hour")) {
              // Example: a 3-hour delay is 10,800,000 ms, so the first warning comes 2 hours and
              // the last 3 hours after creation. A unit other than day or hour leaves both dates
              // as the DTO sent them.
              long delay = sDelay.getDelay() * 60 * 60 * 1000;

              ticketDTO.setFirstWarningDate(CSUtils.getNextDate(topicEntity.getCreationDate(), (delay*2/3)));
              ticketDTO.setLastWarningDate(CSUtils.getNextDate(topicEntity.getCreationDate(), (delay)));
            }

            // Business delays move warnings into working hours by changing only the hour field, so
            // minutes and seconds are kept. A first warning at 07:xx becomes 17:xx of the day
            // before, and one at 20:xx becomes 17:xx of the same day. A last warning at 07:xx
            // becomes 09:xx of the same day, and one at 20:xx becomes 09:xx of the next day. Hours
            // 9 to 17 are left alone.
            if (sDelay != null && sDelay.isBusiness()) {
              Calendar first = ticketDTO.getFirstWarningDate();
              // After the hour is set to 17, the test for 18 to 23 below cannot match, so at most
              // one change applies to each date.
              if (first.get(Calendar.HOUR_OF_DAY) >= 0 && first.get(Calendar.HOUR_OF_DAY)<9) {
                first.add(Calendar.DATE, -1);
                first.set(Calendar.HOUR_OF_DAY, 17);
                ticketDTO.setFirstWarningDate(first);
              }
              if (first.get(Calendar.HOUR_OF_DAY) >= 18 && first.get(Calendar.HOUR_OF_DAY)<=23) {
                first.set(Calendar.HOUR_OF_DAY, 17);
                ticketDTO.setFirstWarningDate(first);
              }

              Calendar last = ticketDTO.getLastWarningDate();
              if (last.get(Calendar.HOUR_OF_DAY) >= 0 && last.get(Calendar.HOUR_OF_DAY)<9) {
                last.set(Calendar.HOUR_OF_DAY, 9);
                ticketDTO.setLastWarningDate(last);
              }
              if (last.get(Calendar.HOUR_OF_DAY) >= 18 && last.get(Calendar.HOUR_OF_DAY)<=23) {
                last.add(Calendar.DATE, 1);
                last.set(Calendar.HOUR_OF_DAY, 9);
                ticketDTO.setLastWarningDate(last);
              }
            }

          }

        }

        // The severity change is recorded whether or not the timers were recomputed.
        oldSeverity = topicEntity.getSeverity().name();
        changes.put("ticket.severity.old", oldSeverity);
        changes.put("ticket.severity.new", ticketDTO.getSeverity().name());
      }
      if (!ticketDTO.getType().equals(topicEntity.getType())) {
        oldType = topicEntity.getType().name();
        changes.put("ticket.type.old", oldType);
        changes.put("ticket.type.new", ticketDTO.getType().name());
      }
      // A new status, or a new non-null owner, clears both warning dates. This runs after the
      // severity block, so dates just recomputed for a new severity are dropped when the status or
      // owner also changes.
      if (!ticketDTO.getStatus().equals(topicEntity.getStatus()) || (ticketDTO.getOwner() != null && !ticketDTO.getOwner().equals(topicEntity.getOwner()))) {
        oldStatus = topicEntity.getStatus();
        // reset warning dates when the status or the owner changes
        ticketDTO.setFirstWarningDate(null);
        ticketDTO.setLastWarningDate(null);

        // update the assignee when the ticket has been inprogress by the support
        if ((ticketDTO.getTimeToFirstResponse() == null)&&(( "inprogress".equals(ticketDTO.getStatus()) && Owner.SUPPORT.equals(ticketDTO.getOwner())) || ( "new".equals(topicEntity.getStatus()) && "open".equals(ticketDTO.getStatus())))) {
            ticketDTO.setAssignee(user.getUserName());
            long timeToFirstResponse = CSUtils.getDiffBetweenTwoDates(topicEntity.getCreationDate(), Calendar.getInstance());
            ticketDTO.setTimeToFirstResponse(timeToFirstResponse);
            changes.put("ticket.time.to.first.response",Long.toString(timeToFirstResponse));
        }

        // update the time to resolution of the ticket when the ticket has been inprogress by the customer or resolved
        if ((ticketDTO.getTimeToResolution() == null) &&(("inprogress".equals(ticketDTO.getStatus()) && !Owner.SUPPORT.equals(ticketDTO.getOwner())) || ("resolved".equals(ticketDTO.getStatus())))) {
          long timeToResolution = CSUtils.getDiffBetweenTwoDates(topicEntity.getCreationDate(), Calendar.getInstance());
          ticketDTO.setTimeToResolution(timeToResolution);
          changes.put("ticket.time.to.resolution",Long.toString(timeToResolution));
        }

        changes.put("ticket.status.old", topicEntity.getStatus());
        changes.put("ticket.status.new", ticketDTO.getStatus());
      }
      // The environment is loaded only when the DTO names one; otherwise null is passed and
      // convertToEntity clears the entity's environment.
      if (ticketDTO.getEnvironmentId() != null) {
        environment = environmentDAO.find(ticketDTO.getEnvironmentId());
      }

    }
    // The acting user's name is always in the change map, so listeners get a non-empty map even
    // when nothing else changed.
    changes.put("user.id", user.getUserName());
    convertToEntity(ticketDTO, topicEntity, environment);
    // The update date that convertToEntity copied from the DTO is replaced with the current time
    // before saving.
    topicEntity.setUpdateDate(Calendar.getInstance());
    topicDAO.update(topicEntity);
    listenerService.broadcast("exo.addons.cs.ticket.updated", topicEntity, changes);

    // ask the customer by mail to rate a closed ticket
    if(ticketDTO.getStatus().equals("closed") && ticketDTO.getCustomerSatisfied()==null) {
        // The recipient is the profile of the DTO's creator id, and the HTML template is read from
        // the classpath.
        Profile recipientProfile = identityManager.getOrCreateIdentity("organization", ticketDTO.getCreatorId(), false).getProfile();
        SpaceEntity spaceEntity = getSpaceByGroupId(ticketDTO.getSpaceGroupId());
        InputStream mailTemplate = getClass().getClassLoader().getResourceAsStream("conf/portal/customerratemailtemplate.html");
        CustomerRateMailUtils.sendCustomerRateEmail(ticketDTO, spaceEntity, recipientProfile, mailTemplate);
    }
    return convertToDTO(topicEntity);

  }

  /**
   * Loads the entity by the DTO's id, changes the one field and saves it, without the checks,
   * change map or events of updateTicket; the owner, assignee, warning and link setters below work
   * the same way.
   */
  public void updateTicketCreator(TicketDTO ticketDTO, String creator) throws Exception {
    TopicEntity topicEntity = topicDAO.find(ticketDTO.getId());
    topicEntity.setCreator(creator);
    topicDAO.update(topicEntity);
  }

  /**
   * Unlike the other single-field setters, this one broadcasts an updated event whose change map
   * holds the user id and the new satisfaction as "true" or "false".
   */
  public void updateTicketSatisfaction(TicketDTO ticketDTO, String userId) throws Exception {
    TopicEntity topicEntity = topicDAO.find(ticketDTO.getId());
    topicEntity.setCustomerSatisfied(ticketDTO.getCustomerSatisfied());
    topicEntity.setRateReason(ticketDTO.getRateReason());
    topicDAO.update(topicEntity);
    Map<String, String> changes = new HashMap<>();
    changes.put("user.id", userId);
    changes.put("ticket.customer.satisfaction.new", Boolean.toString(ticketDTO.getCustomerSatisfied()));
    listenerService.broadcast("exo.addons.cs.ticket.updated", topicEntity, changes);
  }

  public void updateTicketOwner(TicketDTO ticketDTO, Owner owner) throws Exception {
    TopicEntity topicEntity = topicDAO.find(ticketDTO.getId());
    topicEntity.setOwner(owner);
    topicDAO.update(topicEntity);
  }

  public void updateTicketAssignee(TicketDTO ticketDTO, String assignee) throws Exception {
    TopicEntity topicEntity = topicDAO.find(ticketDTO.getId());
    topicEntity.setAssignee(assignee);
    topicDAO.update(topicEntity);
  }

  /**
   * With both dates cleared, convertToDTO no longer sets a warning on this ticket.
   */
  public void cancelTicketWarning(TicketDTO ticketDTO) throws Exception {
    TopicEntity topicEntity = topicDAO.find(ticketDTO.getId());
    topicEntity.setFirstWarningDate(null);
    topicEntity.setLastWarningDate(null);
    topicDAO.update(topicEntity);
  }

  public void updateTicketLink(TicketDTO ticket, String link) {
    TopicEntity entity = topicDAO.find(ticket.getId());
    entity.setLink(link);
    topicDAO.update(entity);
  }


  /**
   * Checks the user, its email, the DTO and the DTO's own save conditions, then builds the ticket
   * by issue type: a task for PRODUCT, a forum topic for INCIDENT and INFORMATION. Any other type
   * throws UnsupportedOperationException. Each branch ends by creating the TopicEntity and
   * broadcasting a created event that carries the creator's user name.
   */
  @ExoTransactional
  public void createTicket(TicketDTO ticketDTO, User user, String spaceLink) throws Exception {
    if (user == null) {
      throw new IllegalArgumentException("Method saveUser - argument user is null");
    }
    String email = user.getEmail();
    if (StringUtils.isBlank(email)) {
      throw new IllegalArgumentException("Method saveUser - argument user.email is null");
    }
    if (ticketDTO == null) {
      throw new IllegalArgumentException("Method saveUser - argument ticketDTO is null");
    }
    if (!ticketDTO.verifySaveConditions()) {
      throw new IllegalArgumentException("Method saveUser - argument ticketDTO is not conform: " + ticketDTO);
    }

    // The space must exist: its tag index numbers forum tickets and its defaults fill in the task.
    SpaceEntity spaceEntity = spaceDAO.find(ticketDTO.getSpaceGroupId());
    if (spaceEntity == null) {
      throw new IllegalStateException("Method saveUser - Space is not found");
    }

    // One GMT timestamp serves as the task creation time and as the topic's modified date.
    Date currentDate = CommonUtils.getGreenwichMeanTime().getTime();
    long tagIndex = spaceEntity.getTagIndex();
    TopicEntity topicEntity = new TopicEntity();
    if (IssueType.PRODUCT.equals(ticketDTO.getType())) {
      TaskDto task = new TaskDto();
      task.setDescription(ticketDTO.getDescription());
      task.setTitle(ticketDTO.getTitle());
      // The task goes to the space's default task assignee, and the ticket uses the same assignee.
      // The end date is also the task's due date.
      task.setAssignee(spaceEntity.getTaskDefaultAssignee());
      ticketDTO.setAssignee(spaceEntity.getTaskDefaultAssignee());
      task.setCreatedBy(user.getUserName());
      task.setPriority(spaceEntity.getTaskPriority());
      task.setCreatedTime(currentDate);
      Date startDate = ticketDTO.getStartDate() != null ? ticketDTO.getStartDate().getTime() : null;
      task.setStartDate(startDate);
      Date endDate = ticketDTO.getEndDate() != null ? ticketDTO.getEndDate().getTime() : null;
      task.setEndDate(endDate);
      task.setDueDate(endDate);
      // Throws IllegalStateException when the user can view no project of the space, so no task is
      // created in that case.
      StatusDto status = getSpaceProjectStatus(ticketDTO.getSpaceGroupId(), user.getUserName());
      task.setStatus(status);
      task = taskService.createTask(task);
      // the task id should be set to the ticket id
      ticketDTO.setId(""+task.getId());
      // the ticket start date is the task creation time
      Calendar cal = Calendar.getInstance();
      cal.setTime(task.getCreatedTime());
      ticketDTO.setStartDate(cal);

      // The link has the form /portal/g/:spaces:<name>/<name>/tasks/taskDetail/<taskId>, where
      // <name> is the space forum name passed through SpaceUtils.cleanString.
      String space = ForumUtils.getSpaceForum(forumService, spaceEntity.getGroupId()).getForumName();
      String spaceName = SpaceUtils.cleanString(space);
      String taskLink = "/portal/g/:spaces:" + spaceName + "/" + spaceName + "/tasks/taskDetail/" + task.getId();
      ticketDTO.setLink(taskLink);
      // PRODUCT tickets get no environment, no SLA dates and no tag index. convertToDTO later
      // keeps this stored link instead of rebuilding one.
      convertToEntity(ticketDTO, topicEntity, null);
      topicDAO.create(topicEntity);

      Map<String, String> data = new HashMap<>();
      data.put("user.id", user.getUserName());
      listenerService.broadcast("exo.addons.cs.ticket.created", topicEntity, data);
    } else if (IssueType.INCIDENT.equals(ticketDTO.getType()) ||
        IssueType.INFORMATION.equals(ticketDTO.getType())) {

      // Example: tag prefix SUP and tag index 42 give the topic name "[SUP-42] title" and later
      // the ticket id SUP-42. The prefix and title are sanitized together.
      Topic newTopic = new Topic();
      newTopic.setTopicName(HTMLSanitizer.sanitize(
              "[" + spaceEntity.getTagPrefix() + "-" + tagIndex + "] " + ticketDTO.getTitle()));

      List<FileItem> files = ticketDTO.getFiles();

      // Each uploaded file becomes a buffer attachment whose stream is taken from the FileItem
      // whenever getInputStream is called; only the name and mime type are copied here.
      if (files != null && !files.isEmpty()) {
        List<ForumAttachment> forumAttachments = new ArrayList<>();
        for (final FileItem fileItem : files) {
          ForumAttachment attachment = new BufferAttachment() {

            private static final long serialVersionUID = 1221108176051647731L;

            @Override
            public InputStream getInputStream() throws Exception {
              return fileItem.getAsStream();
            }

          };
          attachment.setName(fileItem.getFileInfo().getName());
          attachment.setMimeType(fileItem.getFileInfo().getMimetype());
          forumAttachments.add(attachment);
        }
        newTopic.setAttachments(forumAttachments);
      }

      // The topic is saved into the spaces category and the space's forum; a missing category
      // stops the call before anything is written.
      Category spaceCategory = forumService.getCategoryIncludedSpace();
      if (spaceCategory == null) {
        throw new IllegalStateException("Cannot find Forum Spaces category.");
      }

      String groupId = spaceEntity.getGroupId();

      Forum spaceForum = ForumUtils.getSpaceForum(forumService, groupId);

      String link;
      // With a space link, the topic link is built under it; otherwise the generic forum link is
      // used, with /ticket replaced by /forum. Either way the id is read from the topic before it
      // is saved.
      if (spaceLink != null && !spaceLink.isEmpty()) {
        link = spaceLink + "/forum/topic/" + newTopic.getId();
      } else {
        link = ForumUtils.createdForumLink(ForumUtils.TOPIC, newTopic.getId(), false);
        link = link.replace("/ticket", "/forum");
      }
      ticketDTO.setLink(link);

      newTopic.setModifiedBy(user.getUserName());
      newTopic.setModifiedDate(currentDate);
      //Clean ' & " < > characters

      String message = HTMLSanitizer.sanitize(ticketDTO.getDescription());
      newTopic.setDescription(message);
      newTopic.setLink(link);
      // The creator's email is given to setIsNotifyWhenAddPost; the blank-email check above makes
      // sure it is present.
      newTopic.setIsNotifyWhenAddPost(email);
      newTopic.setIsWaiting(false);
      newTopic.setIsClosed(false);
      newTopic.setIsLock(false);
      newTopic.setIsModeratePost(false);
      newTopic.setIsSticky(false);
      newTopic.setIcon(StringUtils.EMPTY);
      newTopic.setOwner(user.getUserName());

      forumService.saveTopic(spaceCategory.getId(), spaceForum.getId(), newTopic, true, false, new MessageBuilder());
      EnvironmentEntity environmentEntity = null;
      // An incident must reference an existing environment that belongs to a space, or
      // IllegalStateException is thrown; information tickets keep a null environment.
      if (ticketDTO.getType().equals(IssueType.INCIDENT)) {
        environmentEntity = environmentDAO.find(ticketDTO.getEnvironmentId());
        if (environmentEntity == null) {
          throw new IllegalStateException("Environment with id '"+ticketDTO.getEnvironmentId()+"' is null");
        }
        if (environmentEntity.getSpace() == null) {
          throw new IllegalStateException("Environment's space is null");
        }
      }

      // The tag index is raised and saved at once, so the next forum ticket of this space gets the
      // next number, for example 42 then 43.
      spaceEntity.setTagIndex(tagIndex + 1L);
      spaceDAO.update(spaceEntity);
      // The ticket takes its id, link and name from the saved topic, so the ticket id and the
      // forum topic id are the same.
      ticketDTO.setId(newTopic.getId());
      ticketDTO.setLink(newTopic.getLink());
      ticketDTO.setTitle(newTopic.getTopicName());
      ticketDTO.setCreator(user.getUserName());
      ticketDTO.setTicketId(spaceEntity.getTagPrefix() + "-" + tagIndex);

      // The start and update dates share one Calendar instance, and the owner starts as EMPTY.
      Calendar cal = Calendar.getInstance();
      ticketDTO.setStartDate(cal);
      ticketDTO.setUpdateDate(cal);
      ticketDTO.setOwner(Owner.EMPTY);

      // Same SLA lookup as in updateTicket, but the dates are counted from now and an auto-assign
      // date at one third of the delay is added. Example: a 3-hour delay gives auto-assign at 1
      // hour, the first warning at 2 hours and the last warning at 3 hours.
      Sla sla = slaService.getSlabyName(spaceEntity.getSla());
      if (sla != null)
      {
        SlaDelay sDelay = null;
        for (SlaDelay slaDelay : sla.getSlaDelays())
        {
          if (slaDelay.getSeverity().equals(ticketDTO.getSeverity().name()))
          {
            sDelay = slaDelay;
            break;
          }
        }
        if (sDelay != null && sDelay.getUnit().equals("day")) {
          long delay = sDelay.getDelay() * 24 * 60 * 60 * 1000;

          ticketDTO.setFirstWarningDate(CSUtils.getNextDate(Calendar.getInstance(), (delay * 2 / 3)));
          ticketDTO.setAutoAssignDate(CSUtils.getNextDate(Calendar.getInstance(), (delay * 1 / 3)));
          ticketDTO.setLastWarningDate(CSUtils.getNextDate(Calendar.getInstance(), delay));
        }

        if (sDelay != null && sDelay.getUnit().equals("hour")) {
          long delay = sDelay.getDelay() * 60 * 60 * 1000;

          ticketDTO.setFirstWarningDate(CSUtils.getNextDate(Calendar.getInstance(), (delay*2/3)));
          ticketDTO.setAutoAssignDate(CSUtils.getNextDate(Calendar.getInstance(), (delay*1/3)));
          ticketDTO.setLastWarningDate(CSUtils.getNextDate(Calendar.getInstance(), (delay)));
        }

        // Same working-hours rule as in updateTicket; the auto-assign date is not moved.
        if (sDelay != null && sDelay.isBusiness()) {
          Calendar first = ticketDTO.getFirstWarningDate();
          if (first.get(Calendar.HOUR_OF_DAY) >= 0 && first.get(Calendar.HOUR_OF_DAY)<9) {
            first.add(Calendar.DATE, -1);
            first.set(Calendar.HOUR_OF_DAY, 17);
            ticketDTO.setFirstWarningDate(first);
          }
          if (first.get(Calendar.HOUR_OF_DAY) >= 18 && first.get(Calendar.HOUR_OF_DAY)<=23) {
            first.set(Calendar.HOUR_OF_DAY, 17);
            ticketDTO.setFirstWarningDate(first);
          }

          Calendar last = ticketDTO.getLastWarningDate();
          if (last.get(Calendar.HOUR_OF_DAY) >= 0 && last.get(Calendar.HOUR_OF_DAY)<9) {
            last.set(Calendar.HOUR_OF_DAY, 9);
            ticketDTO.setLastWarningDate(last);
          }
          if (last.get(Calendar.HOUR_OF_DAY) >= 18 && last.get(Calendar.HOUR_OF_DAY)<=23) {
            last.add(Calendar.DATE, 1);
            last.set(Calendar.HOUR_OF_DAY, 9);
            ticketDTO.setLastWarningDate(last);
          }
        }

      }
      convertToEntity(ticketDTO, topicEntity, environmentEntity);
      // The first status is the default state of the space's incident or information flow, and it
      // replaces the status that convertToEntity copied from the DTO. A NullPointerException here,
      // for example when the entity has no space, falls back to "open".
      try {
        String ticketType = topicEntity.getType().name();
        if (ticketType.equals(IssueType.INCIDENT.name())) {
          String flow = topicEntity.getSpace().getIncidentFlow();
          topicEntity.setStatus(CSUtils.getDefaultState(flow));
        } else {
          String flow = topicEntity.getSpace().getInformationFlow();
          topicEntity.setStatus(CSUtils.getDefaultState(flow));
        }
      } catch(NullPointerException e)
      {

        topicEntity.setStatus("open");
      }
      topicDAO.create(topicEntity);
      Map<String, String> data = new HashMap<>();
      data.put("user.id", user.getUserName());
      listenerService.broadcast("exo.addons.cs.ticket.created", topicEntity, data);
    } else {
      throw new UnsupportedOperationException("Method saveUser - argument ticketDTO.type is not recognized");
    }
  }

  /**
   * Collects attachment ids: an attachment that has an id is kept, and any other is created from
   * its upload id in the space. The set removes duplicates. Each id is then linked to the ticket
   * under SUPPORT_TICKET with the current user's identity id. A refused link is logged and the
   * rest still go through; a null or empty list does nothing.
   */
  private void saveTicketAttachments(List<TicketAttachment> attachments, String spaceGroupId, Long ticketId) throws Exception {
    AttachmentService attachmentService = CommonsUtils.getService(AttachmentService.class);
    IdentityManager identityManager  = CommonsUtils.getService(IdentityManager.class);

    Set<String> attachmentsIds = new HashSet<>();

    if(attachments != null && attachments.size() != 0) {
      for (TicketAttachment ticketAttachment : attachments) {
        if(ticketAttachment.getId() != null) {
          attachmentsIds.add(ticketAttachment.getId());
        } else {
          String attachmentId = ticketAttachmentService.addAttachmentFromUploadedResource(spaceGroupId, ticketAttachment.getUploadId());
          attachmentsIds.add(attachmentId);
        }
      }

      String remoteId = CSRestUtils.getCurrentUser().getUserName();
      Identity identity = identityManager.getOrCreateIdentity("organization", remoteId);
      Long userIdentityId = Long.parseLong(identity.getId());

      attachmentsIds.stream().forEach(id -> {
        try {
          attachmentService.linkAttachmentToEntity(userIdentityId,ticketId, ENTITY_TYPE, id);
        } catch (IllegalAccessException e) {
          LOG.error("error while attaching file to ticket entity",e);
        }
      });
    }
  }

  /**
   * Walks the flattened project tree of the space and keeps the id of the last project the user
   * can view, since each later match overwrites the one before; that project's default status is
   * returned. A null group id or no viewable project throws IllegalStateException.
   */
  private StatusDto getSpaceProjectStatus(String spaceGroupId, String username) {
    Long spaceProjectId = null;
    if (spaceGroupId != null) {
      List<ProjectDto> projects = ProjectUtil.flattenTree(ProjectUtil.getProjectTree(spaceGroupId, projectService), projectService);
      for (ProjectDto p : projects) {
        if (p.canView(new org.welvelix.services.security.Identity(username))) {
          spaceProjectId = p.getId();
        }
      }
    }
    if (spaceProjectId == null) {
      throw new IllegalStateException("Can't fin adequate tasks project for space: " + spaceGroupId);
    }
    return statusService.getDefaultStatus(spaceProjectId);
  }

  /**
   * Copies every DTO field onto the entity, nulls included, so callers must pass a fully filled
   * DTO. The space is loaded again by group id, the environment is whatever the caller passes, and
   * the DTO's start date becomes the entity's creation date.
   */
  private void convertToEntity(TicketDTO ticketDTO,
                               TopicEntity topicEntity,
                               EnvironmentEntity environmentEntity) throws Exception {
    topicEntity.setId(ticketDTO.getId());
    topicEntity.setTicketId(ticketDTO.getTicketId());
    topicEntity.setEnvironment(environmentEntity);
    SpaceEntity spaceEntity = spaceDAO.find(ticketDTO.getSpaceGroupId());
    topicEntity.setSpace(spaceEntity);

    topicEntity.setType(ticketDTO.getType());
    topicEntity.setSeverity(ticketDTO.getSeverity());
    topicEntity.setInfoType(ticketDTO.getInfoType());
    topicEntity.setLink(ticketDTO.getLink());
    topicEntity.setAssignee(ticketDTO.getAssignee());
    topicEntity.setOwner(ticketDTO.getOwner());
    topicEntity.setStatus(ticketDTO.getStatus());
    topicEntity.setReason(ticketDTO.getReason());
    topicEntity.setRateReason(ticketDTO.getRateReason());
    topicEntity.setAttachedJira(ticketDTO.getAttachedJira());
    topicEntity.setUpdateDate(ticketDTO.getUpdateDate());
    topicEntity.setCreationDate(ticketDTO.getStartDate());
    topicEntity.setTitle(ticketDTO.getTitle());
    topicEntity.setCreator(ticketDTO.getCreator());
    topicEntity.setFirstWarningDate(ticketDTO.getFirstWarningDate());
    topicEntity.setLastWarningDate(ticketDTO.getLastWarningDate());
    topicEntity.setAutoAssignDate(ticketDTO.getAutoAssignDate());
    topicEntity.setTimeToFirstResponse(ticketDTO.getTimeToFirstResponse());
    topicEntity.setTimeToResolution(ticketDTO.getTimeToResolution());
    topicEntity.setCustomerSatisfied(ticketDTO.getCustomerSatisfied());
  }


  /**
   * Builds a DTO from the entity and its space. It returns null for a null entity, or when any
   * step throws, in which case the error is logged. creator holds the full name and creatorId the
   * user name.
   */
  private TicketDTO convertToDTO(TopicEntity topicEntity) {
    if (topicEntity == null) {
      return null;
    }
    try {
      TicketDTO ticketDTO = new TicketDTO();
      ticketDTO.setId(topicEntity.getId());
      ticketDTO.setTicketId(topicEntity.getTicketId());
      ticketDTO.setEnvironmentName((topicEntity.getEnvironment()==null)?null:topicEntity.getEnvironment().getName());
      ticketDTO.setSeverity(topicEntity.getSeverity());
      ticketDTO.setInfoType(topicEntity.getInfoType());
      // A forum ticket's link is rebuilt as a forum topic path from the id and space. A PRODUCT
      // ticket's id is a task id, so it keeps the stored link to the task.
      ticketDTO.setLink(IssueType.PRODUCT.equals(topicEntity.getType()) ? topicEntity.getLink()
          : buildTicketLink(topicEntity.getId(), (topicEntity.getSpace().getGroupId())));
      ticketDTO.setType(topicEntity.getType());
      ticketDTO.setAssignee(topicEntity.getAssignee());
      ticketDTO.setOwner(topicEntity.getOwner());
      ticketDTO.setAttachedJira(topicEntity.getAttachedJira());
      ticketDTO.setSpaceGroupId(topicEntity.getSpace().getGroupId());
      ticketDTO.setFirstWarningDate(topicEntity.getFirstWarningDate());
      ticketDTO.setLastWarningDate(topicEntity.getLastWarningDate());
      ticketDTO.setUpdateDate(topicEntity.getUpdateDate());
      ticketDTO.setStartDate(topicEntity.getCreationDate());

      // An empty or null stored title leaves the DTO's title unset.
      if(topicEntity.getTitle() != null && !topicEntity.getTitle().isEmpty()) {
        ticketDTO.setTitle(topicEntity.getTitle());
      }
      ticketDTO.setStatus(topicEntity.getStatus());
      ticketDTO.setReason(topicEntity.getReason());
      ticketDTO.setRateReason(topicEntity.getRateReason());

      switch (topicEntity.getType()) {
        case PRODUCT :
          // A PRODUCT ticket id must parse as a long. A missing task is logged and the stored
          // status is kept; a task with no status reads as inprogress.
          long taskId = Long.parseLong(topicEntity.getId());
          TaskDto task = null;
          try {
            task =  taskService.getTask(taskId);
          } catch (EntityNotFoundException e) {
            LOG.warn("Task with id '{}' was not found", topicEntity.getId());
          }
          if (task == null) {
            break;
          }
          ticketDTO.setStartDate(topicEntity.getCreationDate());
          ticketDTO.setStatus(task.getStatus() == null ? "inprogress"
                  : task.getStatus().getName());
          break;
        case INFORMATION :
          // Only INFORMATION and INCIDENT tickets get a flow, taken from the space; only incidents
          // get an environment id.
          ticketDTO.setFlow(topicEntity.getSpace().getInformationFlow());
          break;
        case INCIDENT :
          ticketDTO.setFlow(topicEntity.getSpace().getIncidentFlow());
          ticketDTO.setEnvironmentId((topicEntity.getEnvironment()==null)?null:topicEntity.getEnvironment().getId());
          break;
        default:
          break;
      }
      ticketDTO.setCreatorId(topicEntity.getCreator());
      // A failed profile lookup gives an empty creator name instead of dropping the whole ticket.
      if (topicEntity.getCreator() != null) {
        try {
          Profile profile = identityManager.getOrCreateIdentity("organization", topicEntity.getCreator(), false).getProfile();
          ticketDTO.setCreator(profile.getFullName());
        } catch (Exception e) {
          ticketDTO.setCreator(StringUtils.EMPTY);
        }
      } else {
        ticketDTO.setCreator(StringUtils.EMPTY);
      }

      // The last warning is checked second, so it wins: a ticket past both dates shows
      // lastWarning, and one past neither has no warning.
      Calendar now = Calendar.getInstance();
      if (topicEntity.getFirstWarningDate() != null && now.after(topicEntity.getFirstWarningDate())) {
        ticketDTO.setWarning("firstWarning");
      }
      if (topicEntity.getLastWarningDate() != null && now.after(topicEntity.getLastWarningDate())) {
        ticketDTO.setWarning("lastWarning");
      }

      ticketDTO.setTimeToFirstResponse(topicEntity.getTimeToFirstResponse());
      ticketDTO.setAutoAssignDate(topicEntity.getAutoAssignDate());
      ticketDTO.setTimeToResolution(topicEntity.getTimeToResolution());
      ticketDTO.setCustomerSatisfied(topicEntity.getCustomerSatisfied());
      // The internal and active flags come from the space, not from the ticket.
      ticketDTO.setInternal(topicEntity.getSpace().getInternal());
      ticketDTO.setActive(topicEntity.getSpace().isSubscriptionActive());
      return ticketDTO;
    }
    catch (Exception e) {
      LOG.error("error converting ticket {} from space of group {}", topicEntity.getId(),topicEntity.getSpace().getGroupId(),e);
      return null;
    }
  }

  /**
   * Example: group id /spaces/team_a with pretty name team_a gives
   * /portal/g/:spaces:team_a/team_a/forum/topic/<topicId>. The group id must contain /spaces/ and
   * the space must exist, or the call throws and convertToDTO returns null.
   */
  private String buildTicketLink(String topicId, String spaceGroupId) {
    Space space = SpaceUtils.getSpaceService().getSpaceByGroupId(spaceGroupId);
    return "/portal/g/:spaces:" + space.getGroupId().split("/spaces/")[1] + "/" +space.getPrettyName()+"/forum/topic/"+topicId;
  }

  /**
   * Drops entities whose conversion returned null, so the result can be shorter than the input; an
   * empty input gives an empty list.
   */
  private List<TicketDTO> convertToDTO(List<TopicEntity> entities) {
    List<TicketDTO> tickets = new ArrayList<>();
    for (TopicEntity topicEntity : entities) {
      TicketDTO ticket = convertToDTO(topicEntity);
      if(ticket!=null)
        tickets.add(ticket);
    }
    return tickets;
  }


  /**
   * Parses a date string in the given format and writes it again in the yyyy-MM-dd HH:mm:ss list
   * format; a parse failure is logged and gives null.
   */
  private String convertDate(DateFormat dateFormat, String startDate) {
    Date date = null;
    try {
      // parse the date based on the dateFormat given in parameter
      date = dateFormat.parse(startDate);
    } catch (ParseException e) {
      LOG.error("Error when parsing date", e);
    }
    if (date != null) {
      return DATE_FORMAT_TO_CONVERT_USED_FOR_TICKETS.format(date);
    }
    return null;

  }


  /**
   * A parse failure is logged at debug level and returns the current time, not null.
   */
  private Calendar convertToCalendar(String dateToFormat) {
    Calendar cal = Calendar.getInstance();
    try {
      Date date = DATE_FORMAT_TO_CONVERT_USED_FOR_TICKETS.parse(dateToFormat);
      cal.setTime(date);
    } catch (Exception e) {
      LOG.debug("Error when converting {} to a date using formatter {} ", dateToFormat,DATE_FORMAT_DISPLAYED_IN_TICKETS_LIST);
    }
    return cal;
  }

  /**
   * Removes the backing task or forum topic first, then deletes the ticket row in every case, even
   * when that item is missing or its removal fails; those failures are only logged.
   */
  public void deleteTicket(TicketDTO ticket) {
    TopicEntity entity = topicDAO.find(ticket.getId());
    if (IssueType.PRODUCT == entity.getType()) {
      try {
        taskService.removeTask(Long.parseLong(entity.getId()));
      } catch (EntityNotFoundException e) {
        LOG.error("Task {} was not found, ticket entry will be deleted!", entity.getId()!=null?entity.getId():"");
      }
    } else {
      try {
        Category spaceCategory = forumService.getCategoryIncludedSpace();
        String groupId = entity.getSpace().getGroupId();
        Forum spaceForum = ForumUtils.getSpaceForum(forumService, groupId);
        forumService.removeTopic(spaceCategory.getId(), spaceForum.getId(), entity.getId());
      } catch (Exception e) {
        LOG.error("Topic {} could not be removed or is not found, ticket entry will be deleted!", entity.getId()!=null?entity.getId():"");
      }
    }
    topicDAO.delete(entity);
  }

  public List<TicketDTO> getTickets(Calendar fromDate, Calendar toDate) {
    // Filters on the update date only, with no space or status.
    List<TopicEntity> tickets = topicDAO.findUpdatedBetween(fromDate, toDate);
    return convertToDTO(tickets);
  }

  /**
   * Picks one of four DAO queries depending on which of space and status are non-empty. The empty
   * list set first is always replaced.
   */
  public List<TicketDTO> getUpdatedTickets(String status, String space, Calendar fromDate, Calendar toDate) {
    List<TopicEntity> tickets = new ArrayList<>();
    if (isEmpty(space) && isEmpty(status)) {
      tickets = topicDAO.findUpdatedBetween(fromDate, toDate);
    } else if (isEmpty(space) && !isEmpty(status)) {
      tickets = topicDAO.getUpdatedTicketsByStatus(status, fromDate, toDate);
    } else if (!isEmpty(space) && isEmpty(status)) {
      tickets = topicDAO.getUpdatedTicketsBySpace(space, fromDate, toDate);
    } else {
      tickets = topicDAO.getUpdatedTicketsBySpaceAndStatus(space, status, fromDate, toDate);
    }
    return convertToDTO(tickets);
  }

  public List<TicketDTO> getCreatedTickets(String space, Calendar fromDate, Calendar toDate) {
    List<TopicEntity> tickets = new ArrayList<>();
    // A non-empty space limits the created-in-range query to that space; otherwise all spaces are
    // counted.
    if (!isEmpty(space)) {
      tickets = topicDAO.getCreatedTicketsBySpace(space, fromDate, toDate);
    } else {
      tickets = topicDAO.getCreatedTickets(fromDate, toDate);
    }
    return convertToDTO(tickets);
  }

  public List<TicketDTO> getNotAssignedTickets(String space) {
    List<TopicEntity> tickets = new ArrayList<>();
    // Same space choice as getCreatedTickets, for tickets with no assignee.
    if (!isEmpty(space)) {
      tickets = topicDAO.getNotAssignedTicketsBySpace(space);
    } else {
      tickets = topicDAO.getNotAssignedTickets();
    }
    return convertToDTO(tickets);
  }

  /**
   * With no rater name, the ticket creator counts as the rater. The rate notification runs through
   * the CSRatePlugin key. Gamification follows only when satisfaction is true (not null) and the
   * ticket has an assignee.
   */
  public void notifyCustomerRate(TicketDTO ticketDTO, String raterUsername, boolean isRatedFromMail) {
    if (raterUsername == null) {
      raterUsername = ticketDTO.getCreatorId();
    }
    NotificationContext ctx = NotificationContextImpl.cloneInstance().append(CSRatePlugin.TICKET, ticketDTO)
            .append(CSRatePlugin.IS_RATED_FROM_MAIL, isRatedFromMail)
            .append(CSRatePlugin.RATER_USERNAME, raterUsername);
    ctx.getNotificationExecutor().with(ctx.makeCommand(PluginKey.key("CSRatePlugin"))).execute(ctx);

    // Add gamification according to customer rate
    if (ticketDTO.getCustomerSatisfied() != null && ticketDTO.getCustomerSatisfied() && ticketDTO.getAssignee() != null) {
      gamifyTicketAssignee(ticketDTO.getAssignee(), ticketDTO, raterUsername);
    }

  }

  /**
   * Broadcasts a supportServiceRating action with the assignee as receiver and the rater as
   * sender; the object is the current domain followed by the ticket link. Any failure is logged
   * and not thrown again, so a rating never fails because of gamification.
   */
  private void gamifyTicketAssignee(String ticketAssigneeUsername, TicketDTO ticketDTO, String raterUsername) {
    try {
      Map<String, String> gam = new HashMap<>();
      gam.put("ruleTitle", "supportServiceRating");
      gam.put("receiverId", ticketAssigneeUsername);
      gam.put("senderId", raterUsername);
      gam.put("object", CommonsUtils.getCurrentDomain() + ticketDTO.getLink());
      listenerService.broadcast("exo.gamification.generic.action", gam, "");
      LOG.info("Support Service Gamification event broadcast ");
    } catch (Exception e) {
      LOG.error("Cannot launch Support Service Gamification event" + e.getMessage(), e);
    }
  }

  public List<TopicEntity> findTicketsForReminder(Calendar toDate) {
    return topicDAO.findTicketsForReminder(toDate);
  }


  public List<TopicEntity> findAllTickets() {
    return topicDAO.getAllTickets();
  }


  public Long getTicketsCount(SpaceEntity space, IssueType type) {
    return topicDAO.countTickets(space, type);
  }

  /**
   * Returns log rows from the log DAO, not ticket DTOs, despite sharing its name with the filtered
   * ticket query above.
   */
  public List<LogEntity> getUpdatedTickets(Calendar from, Calendar to) {
    return logDAO.getupdates(from, to);
  }

  public TicketDTO findById(String ticketId) {
    // A null entity from the DAO comes back as null through convertToDTO.
    TopicEntity ticket = topicDAO.find(ticketId);
    return convertToDTO(ticket);
  }

  public TicketDTO findByTicketId(String ticketId) {
    return convertToDTO(topicDAO.findByTicketId(ticketId));
  }

  /**
   * A string of only whitespace counts as non-empty here, unlike the StringUtils.isBlank check in
   * getTopicEnvironment.
   */
  private boolean isEmpty(String string) {
    return string == null || string.isEmpty();
  }

  /**
   * The statistics methods from here on pass straight to the topic DAO; grouped results come back
   * as Object arrays in the shape the DAO gives them.
   */
  public List<Object[]> countCustomerTicketsGroupdBySpace(boolean internal) {
    return topicDAO.countCustomerTicketsGroupdBySpace(internal);
  }

  public List<Object[]> countCustomerTicketsGroupdByOwner(boolean internal) {
    return topicDAO.countCustomerTicketsGroupdByOwner(internal);
  }

  public List<Object[]> countCustomerTicketsGroupdByStatus(boolean internal) {
    return topicDAO.countCustomerTicketsGroupdByStatus(internal);
  }

  public Long getCustomerOpenTicketsCount(boolean internal) {
    return topicDAO.countOpenCustomerTickets(internal);
  }

  public Long getCustomerClosedTicketsCount(boolean internal) {
    return topicDAO.countClosedCustomerTickets(internal);
  }

  public Long getCustomerOpenTicketsCountByDates(boolean internal,Calendar from, Calendar to) {
    return topicDAO.countOpenCustomerTicketsByDates(internal,from,to);
  }

  public Long getCustomerClosedTicketsCountByDates(boolean internal,Calendar from, Calendar to) {
    return topicDAO.countClosedCustomerTicketsByDates(internal,from,to);
  }

  public List<Object[]> countCustomerTicketsGroupdByStatusAndDates(boolean internal,Calendar from, Calendar to) {
    return topicDAO.countCustomerTicketsGroupdByStatusAndDates(internal,from,to);
  }

  public Long countSatisfiedTicketNumber(boolean internal) {
    return topicDAO.countSatisfiedTicketNumber(internal);
  }

  public Long countSatisfiedTicketNumberByDates(boolean internal, Calendar from, Calendar to) {
    return topicDAO.countSatisfiedTicketNumberByDates(internal, from, to);
  }

  public Long countNotSatisfiedTicketNumber(boolean internal) {
    return topicDAO.countNotSatisfiedTicketNumber(internal);
  }

  public Long countNotSatisfiedTicketNumberByDates(boolean internal, Calendar from, Calendar to) {
    return topicDAO.countNotSatisfiedTicketNumberByDates(internal, from, to);
  }

  /**
   * Averages come back as Double exactly as the DAO computes them; the space variants below take a
   * space string instead of the internal flag.
   */
  public Double getTimeToFirstResponseAvg(boolean internal) {
    return topicDAO.getTimeToFirstResponseAvg(internal);
  }

  public Double getTimeToResolutionAvg(boolean internal) {
    return topicDAO.getTimeToResolutionAvg(internal);
  }

  public List<Object[]> countSpaceTicketsGroupdByStatus(String space) {
    return topicDAO.countSpaceTicketsGroupdByStatus(space);
  }

  public List<Object[]> countSpaceTicketsGroupdByOwner(String space) {
    return topicDAO.countSpaceTicketsGroupdByOwner(space);
  }

  public List<Object[]> countSpaceTicketsGroupdByAssignee(String space) {
    return topicDAO.countSpaceTicketsGroupdByAssignee(space);
  }

  public List<Object[]> countCustomerTicketsGroupdByAssigneeAndDates(boolean internal,Calendar from, Calendar to) {
    return topicDAO.countCustomerTicketsGroupdByAssigneeAndDates(internal,from,to);
  }

  public List<Object[]> countCustomerTicketsGroupdByAssigne(boolean internal) {
    return topicDAO.countCustomerTicketsGroupdByAssignee(internal);
  }

  public List<Object[]> countCustomerTicketsGroupdBySeverityAndDates(boolean internal,Calendar from, Calendar to) {
    return topicDAO.countCustomerTicketsGroupdBySeverityAndDates(internal,from,to);
  }

  public List<Object[]> countCustomerTicketsGroupdBySeverity(boolean internal) {
    return topicDAO.countCustomerTicketsGroupdBySeverity(internal);
  }

  public Long countSpaceSatisfiedTicketNumber(String space) {
    return topicDAO.countSpaceSatisfiedTicketNumber(space);
  }

  public Long countSpaceSatisfiedTicketNumberByDates(String space,Calendar from, Calendar to) {
    return topicDAO.countSpaceSatisfiedTicketNumberByDates(space,from,to);
  }

  public Long countSpaceNotSatisfiedTicketNumber(String space) {
    return topicDAO.countSpaceNotSatisfiedTicketNumber(space);
  }

  public Long countSpaceNotSatisfiedTicketNumberByDates(String space,Calendar from, Calendar to) {
    return topicDAO.countSpaceNotSatisfiedTicketNumberByDates(space,from,to);
  }

  public Double getSpaceTimeToFirstResponseAvg(String space) {
    return topicDAO.getSpaceTimeToFirstResponseAvg(space);
  }

  public Double getSpaceTimeToResolutionAvg(String space) {
    return topicDAO.getSpaceTimeToResolutionAvg(space);
  }

}
