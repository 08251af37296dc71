/*
 * Loads the agreements once, at construction, from a classpath JSON file with Jackson and serves
 * that list afterwards.
 */
package org.welvelix.cs.service.sla;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The service level agreements, read from conf/cs/sla.json.
 */
public class SlaService {

  private final List<Sla> slas;

  public SlaService() throws IOException {
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("conf/cs/sla.json")) {
      slas = new ObjectMapper().readValue(in, new TypeReference<List<Sla>>() {
      });
    }
  }

  public List<Sla> getSlas() {
    return slas;
  }

  /**
   * The agreement of that name, or null.
   */
  public Sla getSlabyName(String name) {
    // The first exact name match wins; a null name gives null, and an agreement without a name
    // makes this throw NullPointerException.
    return slas.stream().filter(sla -> sla.getName().equals(name)).findFirst().orElse(null);
  }
}
