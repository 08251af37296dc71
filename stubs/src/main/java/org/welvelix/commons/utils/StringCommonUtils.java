// Stand-in for the host platform's string utils: turns HTML numeric character references back into characters.
package org.welvelix.commons.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringCommonUtils {

  private static final Pattern NUMBER = Pattern.compile("&#(\\d+);");

  public static String decodeSpecialCharToHTMLnumber(String text) {
    if (text == null) {
      return null;
    }
    Matcher matcher = NUMBER.matcher(text);
    StringBuffer decoded = new StringBuffer();
    while (matcher.find()) {
      matcher.appendReplacement(decoded, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(matcher.group(1))))));
    }
    matcher.appendTail(decoded);
    return decoded.toString();
  }
}
