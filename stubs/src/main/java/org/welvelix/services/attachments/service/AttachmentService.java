// Stand-in for the host platform's attachment service: the add-on only links attachments to entities, and
// nothing in it reads the links back, so the stand-in accepts them and keeps none.
package org.welvelix.services.attachments.service;

public class AttachmentService {

  public void linkAttachmentToEntity(long userIdentityId, long entityId, String entityType, String attachmentId) throws IllegalAccessException {
  }
}
