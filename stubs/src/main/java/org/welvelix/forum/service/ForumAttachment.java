// Stand-in for the host platform's forum attachment.
package org.welvelix.forum.service;

import java.io.InputStream;
import java.io.Serializable;

import lombok.Data;

@Data
public abstract class ForumAttachment implements Serializable {
  private static final long serialVersionUID = 1L;
  private String name;
  private String mimeType;

  public abstract InputStream getInputStream() throws Exception;
}
