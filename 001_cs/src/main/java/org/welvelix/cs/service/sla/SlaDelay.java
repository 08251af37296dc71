package org.welvelix.cs.service.sla;

import lombok.Data;

/**
 * The delay of one severity: a number of "day" or "hour" units; a business delay keeps its warnings
 * in working hours.
 */
@Data
public class SlaDelay {
  private String  severity;
  private long    delay;
  private String  unit;
  private boolean business;
}
