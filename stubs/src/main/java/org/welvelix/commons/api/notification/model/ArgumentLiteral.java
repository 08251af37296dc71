// Stand-in for the host platform's typed notification argument key.
package org.welvelix.commons.api.notification.model;

public class ArgumentLiteral<T> {

  private final Class<T> type;

  private final String key;

  public ArgumentLiteral(Class<T> type, String key) {
    this.type = type;
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public Class<T> getType() {
    return type;
  }
}
