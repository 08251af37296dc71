// Stand-in for the host platform's social profile.
package org.welvelix.social.core.identity.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Profile {
  private String fullName;
  private String email;
  private String avatarUrl;
}
