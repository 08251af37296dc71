// Stand-in for the host platform's organization service: users and group memberships kept in memory.
package org.welvelix.services.organization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OrganizationService {

  private final Map<String, User> users = new ConcurrentHashMap<>();

  private final Map<String, Set<String>> groupMembers = new LinkedHashMap<>();

  public void saveUser(User user) {
    users.put(user.getUserName(), user);
  }

  public User findUserByName(String userName) {
    return userName == null ? null : users.get(userName);
  }

  public synchronized void addMembership(String userName, String groupId) {
    groupMembers.computeIfAbsent(groupId, g -> new LinkedHashSet<>()).add(userName);
  }

  public synchronized boolean isMember(String userName, String groupId) {
    return groupMembers.getOrDefault(groupId, Set.of()).contains(userName);
  }

  public synchronized List<User> findUsersByGroupId(String groupId) {
    List<User> members = new ArrayList<>();
    for (String userName : groupMembers.getOrDefault(groupId, Set.of())) {
      User user = users.get(userName);
      if (user != null) {
        members.add(user);
      }
    }
    return members;
  }

  /** Users whose user or display name holds the query, ignoring case. */
  public List<User> findUsers(String query) {
    String text = query == null ? "" : query.toLowerCase();
    List<User> found = new ArrayList<>();
    for (User user : users.values()) {
      if (user.getUserName().toLowerCase().contains(text) || user.getDisplayName().toLowerCase().contains(text)) {
        found.add(user);
      }
    }
    return found;
  }

  /** Ids of the groups that have members and hold the query, ignoring case. */
  public synchronized List<String> findGroups(String query) {
    String text = query == null ? "" : query.toLowerCase();
    List<String> found = new ArrayList<>();
    for (String groupId : groupMembers.keySet()) {
      if (groupId.toLowerCase().contains(text)) {
        found.add(groupId);
      }
    }
    return found;
  }
}
