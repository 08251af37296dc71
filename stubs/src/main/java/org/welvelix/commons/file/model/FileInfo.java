// Stand-in for the host platform's file description.
package org.welvelix.commons.file.model;

public class FileInfo {

  private final String name;

  private final String mimetype;

  public FileInfo(String name, String mimetype) {
    this.name = name;
    this.mimetype = mimetype;
  }

  public String getName() {
    return name;
  }

  public String getMimetype() {
    return mimetype;
  }
}
