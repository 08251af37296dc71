// Stand-in for the host platform's task priority.
package org.welvelix.task.domain;

public enum Priority {
  NONE, LOW, NORMAL, HIGH
}
