// Stand-in for the host platform's component init parameters: a plain map of value params.
package org.welvelix.container.xml;

import java.util.HashMap;

public class InitParams extends HashMap<String, String> {
  private static final long serialVersionUID = 1L;
}
