// Stand-in for the host platform's forum utils.
package org.welvelix.forum.common;

import java.util.Calendar;
import java.util.TimeZone;

public class CommonUtils {

  public static Calendar getGreenwichMeanTime() {
    return Calendar.getInstance(TimeZone.getTimeZone("GMT"));
  }
}
