// Stand-in for the host platform's setting scope: a scope name with an optional id.
package org.welvelix.commons.api.settings.data;

public class Scope {

  public static final Scope APPLICATION = new Scope("APPLICATION", null);

  private final String name;

  private final String id;

  private Scope(String name, String id) {
    this.name = name;
    this.id = id;
  }

  public Scope id(String id) {
    return new Scope(name, id);
  }

  @Override
  public String toString() {
    return name + ":" + id;
  }
}
