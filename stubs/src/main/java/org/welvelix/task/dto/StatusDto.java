// Stand-in for the host platform's task status.
package org.welvelix.task.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class StatusDto {
  private Long id;
  private String name;
  private Long projectId;
}
