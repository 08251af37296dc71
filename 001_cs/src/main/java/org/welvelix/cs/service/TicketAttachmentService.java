package org.welvelix.cs.service;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.welvelix.commons.file.model.FileItem;

/**
 * Keeps uploaded resources until a ticket takes them, and the attachments stored from them by space.
 */
public class TicketAttachmentService {

  private final Map<String, FileItem> uploads     = new ConcurrentHashMap<>();

  private final Map<String, FileItem> attachments = new ConcurrentHashMap<>();

  /**
   * Keeps an uploaded file and returns its upload id.
   */
  public String addUploadedResource(FileItem file) {
    String uploadId = UUID.randomUUID().toString();
    uploads.put(uploadId, file);
    return uploadId;
  }

  public FileItem getUploadedResource(String uploadId) {
    return uploads.get(uploadId);
  }

  /**
   * Stores an uploaded resource as an attachment of the space and returns the attachment id.
   */
  public String addAttachmentFromUploadedResource(String spaceGroupId, String uploadId) {
    FileItem file = uploads.remove(uploadId);
    if (file == null) {
      throw new IllegalArgumentException("Uploaded resource '" + uploadId + "' not found");
    }
    String attachmentId = spaceGroupId + "/" + UUID.randomUUID();
    attachments.put(attachmentId, file);
    return attachmentId;
  }
}
