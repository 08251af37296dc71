// Stand-in for the host platform's social identity.
package org.welvelix.social.core.identity.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Identity {
  private String id;
  private String providerId;
  private String remoteId;
  private Profile profile;
}
