// Stand-in for the host platform's space service: spaces kept in memory by group id.
package org.welvelix.social.core.space.spi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welvelix.social.core.space.model.Space;

public class SpaceService {

  private final Map<String, Space> spaces = new ConcurrentHashMap<>();

  public Space saveSpace(Space space) {
    spaces.put(space.getGroupId(), space);
    return space;
  }

  public Space getSpaceByGroupId(String groupId) {
    return groupId == null ? null : spaces.get(groupId);
  }

  public List<Space> getAllSpaces() {
    return new ArrayList<>(spaces.values());
  }

  public boolean isMember(Space space, String userId) {
    return space != null && Arrays.asList(space.getMembers()).contains(userId);
  }
}
