// Stand-in for the host platform's forum topic: its id is made when it is created.
package org.welvelix.forum.service;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import lombok.Data;

@Data
public class Topic {
  private String id = "topic" + UUID.randomUUID().toString().replace("-", "");
  private String topicName;
  private String description;
  private String owner;
  private String link;
  private String icon;
  private String modifiedBy;
  private Date modifiedDate;
  private Date createdDate;
  private String isNotifyWhenAddPost;
  private Boolean isWaiting;
  private Boolean isClosed;
  private Boolean isLock;
  private Boolean isModeratePost;
  private Boolean isSticky;
  private List<ForumAttachment> attachments = new ArrayList<>();
}
