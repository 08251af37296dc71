// Stand-in for the host platform's identity manager: one identity per known user of the organization
// service, made on first use; unknown users have none.
package org.welvelix.social.core.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.User;
import org.welvelix.social.core.identity.model.Identity;
import org.welvelix.social.core.identity.model.Profile;

public class IdentityManager {

  private final OrganizationService organizationService;

  private final Map<String, Identity> identities = new ConcurrentHashMap<>();

  private final AtomicLong ids = new AtomicLong();

  public IdentityManager(OrganizationService organizationService) {
    this.organizationService = organizationService;
  }

  public Identity getOrCreateIdentity(String providerId, String remoteId, boolean forceLoadOrReloadProfile) {
    return getOrCreateIdentity(providerId, remoteId);
  }

  public Identity getOrCreateIdentity(String providerId, String remoteId) {
    User user = organizationService.findUserByName(remoteId);
    if (user == null) {
      return null;
    }
    return identities.computeIfAbsent(providerId + ":" + remoteId, k -> new Identity(String.valueOf(ids.incrementAndGet()),
        providerId, remoteId, new Profile(user.getDisplayName(), user.getEmail(), "/portal/rest/v1/social/users/" + remoteId + "/avatar")));
  }
}
