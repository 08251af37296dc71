// Stand-in for the host platform's in-memory forum attachment.
package org.welvelix.forum.service;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class BufferAttachment extends ForumAttachment {
  private static final long serialVersionUID = 1L;

  private byte[] bytes = new byte[0];

  public void setInputStream(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public InputStream getInputStream() throws Exception {
    return new ByteArrayInputStream(bytes);
  }
}
