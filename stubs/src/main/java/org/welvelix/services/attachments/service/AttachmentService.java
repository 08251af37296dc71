// Stand-in for the host platform's attachment service: links of attachment ids to entities, in memory.
package org.welvelix.services.attachments.service;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AttachmentService {

  private final Map<String, List<String>> links = new ConcurrentHashMap<>();

  public void linkAttachmentToEntity(long userIdentityId, long entityId, String entityType, String attachmentId) throws IllegalAccessException {
    links.computeIfAbsent(entityType + ":" + entityId, k -> new CopyOnWriteArrayList<>()).add(attachmentId);
  }

  public List<String> getAttachmentIds(long entityId, String entityType) {
    return links.getOrDefault(entityType + ":" + entityId, List.of());
  }
}
