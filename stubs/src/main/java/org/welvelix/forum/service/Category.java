// Stand-in for the host platform's forum category.
package org.welvelix.forum.service;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Category {
  private String id;
  private String categoryName;
}
