// Stand-in for the host platform's notification plugin key.
package org.welvelix.commons.api.notification.model;

import java.util.Objects;

public class PluginKey {

  private final String id;

  public PluginKey(String id) {
    this.id = id;
  }

  public static PluginKey key(String id) {
    return new PluginKey(id);
  }

  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PluginKey && Objects.equals(id, ((PluginKey) o).id);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(id);
  }

  @Override
  public String toString() {
    return id;
  }
}
