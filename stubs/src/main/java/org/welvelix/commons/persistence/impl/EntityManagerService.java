// Stand-in for the host platform's entity manager service: a Hibernate persistence unit on an embedded H2
// database (system property cs.jdbc.url), with one entity manager per thread.
package org.welvelix.commons.persistence.impl;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class EntityManagerService {

  private static EntityManagerFactory factory;

  private static final ThreadLocal<EntityManager> CURRENT = new ThreadLocal<>();

  public static synchronized EntityManagerFactory getFactory() {
    if (factory == null) {
      Map<String, String> properties = new HashMap<>();
      properties.put("javax.persistence.jdbc.url", System.getProperty("cs.jdbc.url", "jdbc:h2:mem:cs;DB_CLOSE_DELAY=-1"));
      factory = Persistence.createEntityManagerFactory("exo-pu", properties);
    }
    return factory;
  }

  public static EntityManager getCurrent() {
    EntityManager em = CURRENT.get();
    if (em == null || !em.isOpen()) {
      em = getFactory().createEntityManager();
      CURRENT.set(em);
    }
    return em;
  }

  public static void closeCurrent() {
    EntityManager em = CURRENT.get();
    CURRENT.remove();
    if (em != null && em.isOpen()) {
      if (em.getTransaction().isActive()) {
        em.getTransaction().rollback();
      }
      em.close();
    }
  }
}
