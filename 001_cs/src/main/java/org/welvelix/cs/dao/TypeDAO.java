/*
 * Generic JPA access to type choices, which load as their stored subclass.
 */
package org.welvelix.cs.dao;

import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.cs.entity.TypeEntity;

public class TypeDAO extends GenericDAOJPAImpl<TypeEntity, Long> {
}
