// Stand-in for the host platform's setting context.
package org.welvelix.commons.api.settings.data;

public enum Context {
  GLOBAL
}
