/*
 * Ticket change-log access over the generic JPA DAO, plus a time-window lookup that runs the named
 * query declared on the log entity.
 */
package org.welvelix.cs.dao;

import java.util.Calendar;
import java.util.List;

import javax.persistence.TemporalType;

import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.cs.entity.LogEntity;

public class LogDAO extends GenericDAOJPAImpl<LogEntity, Long> {

  /**
   * Changes made between the two instants, both included, oldest first.
   */
  public List<LogEntity> getupdates(Calendar from, Calendar to) {
    // Binding as TIMESTAMP keeps the time of day, so both bounds compare to the exact instant and
    // not just the date.
    return getEntityManager().createNamedQuery("logEntity.getupdates", LogEntity.class)
                             .setParameter("from", from, TemporalType.TIMESTAMP)
                             .setParameter("to", to, TemporalType.TIMESTAMP)
                             .getResultList();
  }
}
