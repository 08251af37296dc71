// Stand-in for the host platform's space utils.
package org.welvelix.social.core.space;

import java.text.Normalizer;

import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.social.core.space.spi.SpaceService;

public class SpaceUtils {

  public static SpaceService getSpaceService() {
    return CommonsUtils.getService(SpaceService.class);
  }

  /** Lower case, accents dropped, and every run of other characters made one underscore: "Acme Corp" gives "acme_corp". */
  public static String cleanString(String text) {
    if (text == null) {
      return null;
    }
    String plain = Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    return plain.toLowerCase().replaceAll("[^a-z0-9]+", "_");
  }
}
