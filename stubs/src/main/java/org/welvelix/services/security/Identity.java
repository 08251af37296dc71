// Stand-in for the host platform's security identity: the user id.
package org.welvelix.services.security;

public class Identity {

  private final String userId;

  public Identity(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }
}
