// Stand-in for the host platform's stored file: its description and its bytes.
package org.welvelix.commons.file.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class FileItem {

  private final FileInfo fileInfo;

  private final byte[] data;

  public FileItem(FileInfo fileInfo, byte[] data) {
    this.fileInfo = fileInfo;
    this.data = data;
  }

  public FileInfo getFileInfo() {
    return fileInfo;
  }

  public InputStream getAsStream() {
    return new ByteArrayInputStream(data);
  }
}
