package org.welvelix.cs.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A browser of an environment, stored as its combined name, for example "CHROME 120".
 */
@Data
@NoArgsConstructor
public class BrowserDTO implements Serializable {

  private static final long serialVersionUID = 1L;

  public enum Browser {
    CHROME, FIREFOX, EDGE, SAFARI, IE, OPERA, OTHER
  }

  private Browser           name;

  private String            version;

  private boolean           selected;

  /**
   * Reads a combined name: the first word names the browser (any other word gives OTHER), the rest
   * is the version.
   */
  public BrowserDTO(String nameAndVersion, boolean selected) {
    String[] parts = nameAndVersion.trim().split("\\s+", 2);
    try {
      this.name = Browser.valueOf(parts[0].toUpperCase());
    } catch (IllegalArgumentException e) {
      this.name = Browser.OTHER;
    }
    this.version = parts.length > 1 ? parts[1] : null;
    this.selected = selected;
  }

  public String combinedName() {
    return version == null || version.isEmpty() ? name.name() : name.name() + " " + version;
  }
}
