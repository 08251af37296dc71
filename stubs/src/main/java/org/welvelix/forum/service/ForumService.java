// Stand-in for the host platform's forum service: the spaces category, its forums and their topics, kept
// in memory.
package org.welvelix.forum.service;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ForumService {

  private final Category spacesCategory = new Category("spaces", "Spaces");

  private final Map<String, Forum> forums = new ConcurrentHashMap<>();

  private final Map<String, Topic> topics = new ConcurrentHashMap<>();

  public Category getCategoryIncludedSpace() {
    return spacesCategory;
  }

  public void saveForum(String categoryId, Forum forum, boolean isNew) {
    forums.put(categoryId + "/" + forum.getId(), forum);
  }

  public Forum getForum(String categoryId, String forumId) {
    return forums.get(categoryId + "/" + forumId);
  }

  public void saveTopic(String categoryId, String forumId, Topic topic, boolean isNew, boolean isMove, MessageBuilder messageBuilder) throws Exception {
    if (getForum(categoryId, forumId) == null) {
      throw new IllegalArgumentException("Forum " + forumId + " not found in category " + categoryId);
    }
    if (isNew && topic.getCreatedDate() == null) {
      topic.setCreatedDate(new Date());
    }
    topics.put(key(categoryId, forumId, topic.getId()), topic);
  }

  public Topic getTopic(String categoryId, String forumId, String topicId, String userRead) throws Exception {
    return topics.get(key(categoryId, forumId, topicId));
  }

  public void removeTopic(String categoryId, String forumId, String topicId) throws Exception {
    if (topics.remove(key(categoryId, forumId, topicId)) == null) {
      throw new IllegalArgumentException("Topic " + topicId + " not found");
    }
  }

  private String key(String categoryId, String forumId, String topicId) {
    return categoryId + "/" + forumId + "/" + topicId;
  }
}
