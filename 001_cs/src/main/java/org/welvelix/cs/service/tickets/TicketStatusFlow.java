/*
 * A named flow and its states, read from JSON by TicketStatusFlowService.
 */
package org.welvelix.cs.service.tickets;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TicketStatusFlow {
  private String          name;
  private List<FlowState> states;
}
