// Stand-in for the host platform's HTML sanitizer: drops script and style elements, event handler
// attributes and javascript: links, and keeps the rest of the markup.
package org.welvelix.commons.utils;

import java.util.regex.Pattern;

public class HTMLSanitizer {

  private static final Pattern ELEMENTS = Pattern.compile("(?is)<(script|style)[^>]*>.*?</\\1\\s*>|<(script|style)[^>]*/?>");

  private static final Pattern HANDLERS = Pattern.compile("(?i)\\s+on[a-z]+\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");

  private static final Pattern SCRIPT_LINKS = Pattern.compile("(?i)javascript:");

  public static String sanitize(String html) throws Exception {
    if (html == null) {
      return null;
    }
    String clean = ELEMENTS.matcher(html).replaceAll("");
    clean = HANDLERS.matcher(clean).replaceAll("");
    return SCRIPT_LINKS.matcher(clean).replaceAll("");
  }
}
