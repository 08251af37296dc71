/*
 * Space entity access keyed by the String id, adding three list lookups that each run a named
 * query declared on the space entity.
 */
package org.welvelix.cs.dao;

import java.util.List;

import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.cs.entity.SpaceEntity;

public class SpaceDAO extends GenericDAOJPAImpl<SpaceEntity, String> {

  /**
   * Like its two siblings, this returns an empty list, not null, when no space matches.
   */
  public List<SpaceEntity> getAllSpaces() {
    return getEntityManager().createNamedQuery("spaceEntity.findAllOrderBy", SpaceEntity.class).getResultList();
  }

  public List<SpaceEntity> getActiveSpaces() {
    return getEntityManager().createNamedQuery("spaceEntity.findActiveOrderBy", SpaceEntity.class).getResultList();
  }

  public List<SpaceEntity> getDeactivatedSpaces() {
    return getEntityManager().createNamedQuery("spaceEntity.findDeactvatedOrderBy", SpaceEntity.class).getResultList();
  }
}
