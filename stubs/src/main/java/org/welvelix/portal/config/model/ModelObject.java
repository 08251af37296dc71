// Stand-in for the host platform's page model object: its portlet preferences and children.
package org.welvelix.portal.config.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Data;

@Data
public class ModelObject {
  private String name;
  private Map<String, String> preferences = new LinkedHashMap<>();
  private ArrayList<ModelObject> children = new ArrayList<>();
}
