package org.welvelix.cs.service.tickets;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A ticket status of a flow and the statuses it may move to. A new ticket starts in the default one.
 */
@Data
public class FlowState {
  private String       name;
  private boolean      defaultState;
  private List<String> nextStates = new ArrayList<>();
}
