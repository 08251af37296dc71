/*
 * Four severity levels. ordinal and compareTo follow declaration order, with SEVERITY_1 first.
 */
package org.welvelix.cs.dto;

public enum IssueSeverity {
  SEVERITY_1,
  SEVERITY_2,
  SEVERITY_3,
  SEVERITY_4;
}
