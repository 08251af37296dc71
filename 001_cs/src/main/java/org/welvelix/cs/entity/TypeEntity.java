package org.welvelix.cs.entity;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.welvelix.commons.api.persistence.ExoEntity;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A choice of an environment list (application server, database, JVM, OS, SSO or product type). The
 * subclass is stored in the TYPE column; "other" marks a value typed in by a customer.
 */
@Data
@NoArgsConstructor
@Entity(name = "CSTypeEntity")
@ExoEntity
@Table(name = "CS_TYPES")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "TYPE")
public abstract class TypeEntity {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "TYPE_ID")
  private Long    id;

  @Column(name = "LABEL", nullable = false)
  private String  label;

  @Column(name = "OTHER")
  private Boolean other;

  public TypeEntity(Long id, String label, Boolean other) {
    this.id = id;
    this.label = label;
    this.other = other;
  }
}
