/*
 * A named agreement holding one delay per severity, read from JSON by SlaService.
 */
package org.welvelix.cs.service.sla;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Sla {
  private String         name;
  private List<SlaDelay> slaDelays = new ArrayList<>();
}
