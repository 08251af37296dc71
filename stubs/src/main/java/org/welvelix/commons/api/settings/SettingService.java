// Stand-in for the host platform's setting service: settings kept in memory by context, scope and key.
package org.welvelix.commons.api.settings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;

public class SettingService {

  private final Map<String, SettingValue<?>> settings = new ConcurrentHashMap<>();

  public void set(Context context, Scope scope, String key, SettingValue<?> value) {
    settings.put(context + "|" + scope + "|" + key, value);
  }

  public SettingValue<?> get(Context context, Scope scope, String key) {
    return settings.get(context + "|" + scope + "|" + key);
  }
}
