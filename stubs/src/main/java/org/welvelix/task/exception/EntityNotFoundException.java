// Stand-in for the host platform's task lookup failure.
package org.welvelix.task.exception;

public class EntityNotFoundException extends Exception {
  private static final long serialVersionUID = 1L;

  public EntityNotFoundException(String message) {
    super(message);
  }
}
