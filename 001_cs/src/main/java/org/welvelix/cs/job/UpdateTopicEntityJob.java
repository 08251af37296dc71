/*
 * Quartz job that fills in missing fields on the topic entities returned by getWithEmptyTicketID:
 * ticket id, creation date and title. INCIDENT and INFORMATION entities take their ticket id from
 * a bracketed prefix in their own title, and their date and title from the matching topic in the
 * space forum. PRODUCT entities take date and title from the task whose id is the entity id. An
 * entity is written back through the DAO only when one of its fields changed, and entities of
 * other types pass through untouched.
 */
package org.welvelix.cs.job;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.welvelix.commons.utils.StringCommonUtils;
import org.welvelix.container.ExoContainer;
import org.welvelix.container.ExoContainerContext;
import org.welvelix.cs.dao.TopicDAO;
import org.welvelix.cs.entity.TopicEntity;
import org.welvelix.cs.service.util.ForumUtils;
import org.welvelix.forum.service.Category;
import org.welvelix.forum.service.Forum;
import org.welvelix.forum.service.ForumService;
import org.welvelix.forum.service.Topic;
import org.welvelix.task.dto.TaskDto;
import org.welvelix.task.exception.EntityNotFoundException;
import org.welvelix.task.service.TaskService;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateTopicEntityJob implements Job {
  private static final Logger LOG = LoggerFactory.getLogger(UpdateTopicEntityJob.class);

  @Override
  public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
    // Services are looked up from the current container on every run, so a container must be
    // current on the thread that runs the job.
    ExoContainer containerContext = ExoContainerContext.getCurrentContainer();
    TopicDAO topicDAO = (TopicDAO) containerContext.getComponentInstanceOfType(TopicDAO.class);
    ForumService forumService = (ForumService) containerContext.getComponentInstanceOfType(ForumService.class);
    TaskService taskService = (TaskService) containerContext.getComponentInstanceOfType(TaskService.class);

    LOG.info("Start updating all tickets");
    List<TopicEntity> topics = topicDAO.getWithEmptyTicketID();
    for (TopicEntity topicEntity: topics) {
      boolean updated = false;
      switch (topicEntity.getType()) {
      case INCIDENT: case INFORMATION:
        // Runs before the title is filled below, so an entity with no title gets a null ticket id
        // on this pass and is still marked as updated.
        if (topicEntity.getTicketId() == null || topicEntity.getTicketId().isEmpty()) {
          topicEntity.setTicketId(getTicketIdFromTitle(topicEntity));
          updated = true;
        }
        if (topicEntity.getCreationDate() == null || topicEntity.getTitle() == null || topicEntity.getTitle().isEmpty()) {
          String topicId = topicEntity.getId();
          Category spaceCategory = forumService.getCategoryIncludedSpace();
          // The forum is found by the space's group id; both the space category and this forum
          // must be found, or date and title stay empty for this entity.
          Forum forum = ForumUtils.getSpaceForum(forumService, topicEntity.getSpace().getGroupId());
          if (spaceCategory != null && forum != null) {
            try {
              Topic topic = forumService.getTopic(spaceCategory.getId(), forum.getId(), topicId, null);
              if (topicEntity.getCreationDate() == null) {
                Calendar creationDate = Calendar.getInstance();
                creationDate.setTime(topic.getCreatedDate());
                topicEntity.setCreationDate(creationDate);
                updated = true;
              }
              if (topicEntity.getTitle() == null || topicEntity.getTitle().isEmpty()) {
                topicEntity.setTitle(StringCommonUtils.decodeSpecialCharToHTMLnumber(topic.getTopicName()));
                updated = true;
              }
            }catch (Exception e) {
              // A failed topic read leaves date and title unset, but any ticket id set above is
              // still saved because updated may already be true.
              LOG.error("Can not get data of Topic {}", topicId);
            }
          }
        }
        break;
      case PRODUCT:
        // The entity id is read as a numeric task id; a non-numeric id throws
        // NumberFormatException, which is not caught here and ends execute for the remaining
        // entities.
        long taskId = Long.parseLong(topicEntity.getId());
        TaskDto task = null;
        try {
          task = taskService.getTask(taskId);
        } catch (EntityNotFoundException e) {
          LOG.warn("Task with id '{}' was not found", topicEntity.getId());
        }
        if (task == null) {
          // Skips the save step, so a PRODUCT entity whose task cannot be found is left unchanged.
          continue;
        }
        // A task with no start date leaves the creation date empty, while the title can still be
        // filled from the task.
        if (topicEntity.getCreationDate() == null && task.getStartDate() != null) {
          Calendar creationDate = Calendar.getInstance();
          creationDate.setTime(task.getStartDate());
          topicEntity.setCreationDate(creationDate);
          updated = true;
        }
        if (topicEntity.getTitle() == null || topicEntity.getTitle().isEmpty()) {
          topicEntity.setTitle(task.getTitle());
          updated = true;
        }
        break;
      default:
        break;
      }
      if (updated) {
        // The timing covers only the DAO update, not the service lookups that came before it.
        long duration = System.currentTimeMillis();
        topicDAO.update(topicEntity);
        duration = (System.currentTimeMillis() - duration);
        LOG.debug("Updating topic entity {} took {} ms", topicEntity.getTitle(), duration);
      }
    }
    LOG.info("All support tickets updated with the right project ID");
  }

  /**
   * Reads the entity's current title and returns the second regex group, the text inside the first
   * bracket pair after an optional resolved tag.
   */
  private String getTicketIdFromTitle(TopicEntity entity) {
    String title = entity.getTitle();
    // Case-insensitive and unanchored. An optional "[resolved]" is skipped, and the lazy group
    // takes the first bracket's content: "[Resolved] [ABC-12] Crash" gives "ABC-12". A title with
    // no brackets, or no title yet, gives null.
    Pattern pattern = Pattern.compile("(?i)(\\[resolved\\])?[ ]*\\[(.+?)\\].*");
    Matcher matcher = pattern.matcher(title == null ? "" : title);
    if (matcher.find()) {
      return matcher.group(2);
    } else {
      return null;
    }
  }

}
