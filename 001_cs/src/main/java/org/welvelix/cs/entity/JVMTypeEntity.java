/*
 * Maps the JVMType variant of TypeEntity, and both constructors only delegate to the parent
 * without adding state.
 */
package org.welvelix.cs.entity;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import org.welvelix.commons.api.persistence.ExoEntity;

@Entity(name = "CSJVMTypeEntity")
@ExoEntity
@DiscriminatorValue(JVMTypeEntity.TYPE_NAME)
public class JVMTypeEntity extends TypeEntity {

  /**
   * This discriminator value is written with each saved instance and read back to pick this class.
   */
  public static final String TYPE_NAME = "JVMType";

  public JVMTypeEntity(Long id, String label, Boolean other) {
    super(id, label, other);
  }

  public JVMTypeEntity() {
    super();
  }
}
