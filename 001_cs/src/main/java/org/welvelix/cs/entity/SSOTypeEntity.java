/*
 * SSO product choice kept in the shared CS_TYPES table.
 */
package org.welvelix.cs.entity;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import org.welvelix.commons.api.persistence.ExoEntity;

@Entity(name = "CSSSOTypeEntity")
@ExoEntity
@DiscriminatorValue(SSOTypeEntity.TYPE_NAME)
public class SSOTypeEntity extends TypeEntity {

  /**
   * Written to the TYPE column; changing it stops existing rows from loading as this class.
   */
  public static final String TYPE_NAME = "SSOType";

  public SSOTypeEntity(Long id, String label, Boolean other) {
    super(id, label, other);
  }

  public SSOTypeEntity() {
    super();
  }
}
