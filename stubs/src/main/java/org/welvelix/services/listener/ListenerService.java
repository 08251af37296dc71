// Stand-in for the host platform's listener service: listeners registered by event name, called in order.
package org.welvelix.services.listener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class ListenerService {

  private final Map<String, List<BiConsumer<Object, Object>>> listeners = new ConcurrentHashMap<>();

  public void addListener(String name, BiConsumer<Object, Object> listener) {
    listeners.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>()).add(listener);
  }

  public <S, D> void broadcast(String name, S source, D data) throws Exception {
    for (BiConsumer<Object, Object> listener : listeners.getOrDefault(name, List.of())) {
      listener.accept(source, data);
    }
  }
}
