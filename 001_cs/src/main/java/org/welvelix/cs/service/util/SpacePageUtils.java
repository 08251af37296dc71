package org.welvelix.cs.service.util;

import java.util.ArrayList;

import org.welvelix.portal.config.model.ModelObject;

public class SpacePageUtils {

  public static final String SPACE_GROUP_ID_PREFERENCE = "spaceGroupId";

  /**
   * Points the applications of a page, at any depth, at the space: each one that has a
   * spaceGroupId preference gets the space's group id.
   */
  public static void convert(ArrayList<ModelObject> modelObjects, String spaceGroupId) {
    for (ModelObject modelObject : modelObjects) {
      if (modelObject.getPreferences().containsKey(SPACE_GROUP_ID_PREFERENCE)) {
        modelObject.getPreferences().put(SPACE_GROUP_ID_PREFERENCE, spaceGroupId);
      }
      convert(modelObject.getChildren(), spaceGroupId);
    }
  }
}
