/*
 * Enumerates the owner values as fixed constants, with EMPTY being one of the values itself.
 */
package org.welvelix.cs.dto;

public enum Owner {
  SUPPORT,
  CST,
  MAINTENANCE,
  PM,
  ENGINEERING,
  ITOP,
  CUSTOMER,
  RENEWAL,
  DECISION,
  CWI,
  DOC,
  EMPTY,
  OnlyOffice
}
