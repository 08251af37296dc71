package org.welvelix.cs.service.tickets;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The ticket status flows, read from conf/cs/ticket-flows.json.
 */
public class TicketStatusFlowService {

  private final List<TicketStatusFlow> flows;

  public TicketStatusFlowService() throws IOException {
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("conf/cs/ticket-flows.json")) {
      flows = new ObjectMapper().readValue(in, new TypeReference<List<TicketStatusFlow>>() {
      });
    }
  }

  public List<TicketStatusFlow> getFlows() {
    return flows;
  }

  /**
   * The flow of that name; an unknown name gives a flow without states.
   */
  public TicketStatusFlow getFlowbyName(String name) {
    return flows.stream().filter(flow -> flow.getName().equals(name)).findFirst().orElse(new TicketStatusFlow(name, null));
  }
}
