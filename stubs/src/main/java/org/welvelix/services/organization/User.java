// Stand-in for the host platform's user.
package org.welvelix.services.organization;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class User {
  private String userName;
  private String firstName;
  private String lastName;
  private String email;

  public String getDisplayName() {
    return firstName + " " + lastName;
  }
}
