package org.welvelix.cs.dao;

import java.util.List;

import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.cs.entity.SpaceEntity;

public class SpaceDAO extends GenericDAOJPAImpl<SpaceEntity, String> {

  public List<SpaceEntity> getAllSpaces() {
    return getEntityManager().createNamedQuery("spaceEntity.findAllOrderBy", SpaceEntity.class).getResultList();
  }
}
