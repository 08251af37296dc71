/*
 * Generic JPA data access for environment entities, keyed by Long ids.
 */
package org.welvelix.cs.dao;

import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.cs.entity.EnvironmentEntity;

public class EnvironmentDAO extends GenericDAOJPAImpl<EnvironmentEntity, Long> {
}
