/*
 * Maps a customer environment to a row of CS_ENVIRONMENTS tied to a space. Each stack component
 * pairs a many-to-one link to a choice in CS_TYPES with a free-text version column, and the
 * browser names live in their own table joined on ENVIRONMENT_ID. Lombok generates accessors,
 * equality and toString over every field, including the relations and the browser set.
 */
package org.welvelix.cs.entity;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.welvelix.commons.api.persistence.ExoEntity;

import lombok.Data;

/**
 * A customer environment of a space: product version and the stack it runs on.
 */
@Data
@Entity(name = "CSEnvironmentEntity")
@ExoEntity
@Table(name = "CS_ENVIRONMENTS")
public class EnvironmentEntity {

  /**
   * IDENTITY leaves the id null until the insert runs, so it cannot be read before the entity is
   * flushed.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "ENVIRONMENT_ID")
  private Long          id;

  @Column(name = "NAME", nullable = false)
  private String        name;

  @Column(name = "DEFAULT_ENVIRONMENT")
  private boolean       defaultEnvironment;

  @Column(name = "PRODUCT_VERSION")
  private String        productVersion;

  /**
   * Stored as a timestamp with the time of day; nothing in this class sets it.
   */
  @Column(name = "UPDATE_DATE")
  @Temporal(TemporalType.TIMESTAMP)
  private Calendar      updateDate;

  /**
   * Each type link holds an instance of a TypeEntity subclass; the version column beside it is
   * plain text and is not checked against the chosen type.
   */
  @ManyToOne
  @JoinColumn(name = "ENV_TYPE_ID")
  private EnvTypeEntity env;

  @ManyToOne
  @JoinColumn(name = "AS_TYPE_ID")
  private ASTypeEntity  appServer;

  @Column(name = "AS_VERSION")
  private String        asVersion;

  @ManyToOne
  @JoinColumn(name = "DB_TYPE_ID")
  private DBTypeEntity  rdbms;

  @Column(name = "DB_VERSION")
  private String        dbVersion;

  @Column(name = "DB_ENCODING")
  private String        dbEncoding;

  @ManyToOne
  @JoinColumn(name = "JVM_TYPE_ID")
  private JVMTypeEntity jvmVendor;

  @Column(name = "JVM_VERSION")
  private String        jvmVersion;

  @ManyToOne
  @JoinColumn(name = "OS_TYPE_ID")
  private OSTypeEntity  os;

  @Column(name = "OS_VERSION")
  private String        osVersion;

  @ManyToOne
  @JoinColumn(name = "SSO_TYPE_ID")
  private SSOTypeEntity sso;

  @Column(name = "SSO_VERSION")
  private String        ssoVersion;

  @Column(name = "MORE_INFORMATION", length = 4000)
  private String        moreInformation;

  /**
   * Each entry is a browser's combined name and version.
   */
  @ElementCollection(fetch = FetchType.EAGER)
  @CollectionTable(name = "CS_ENVIRONMENT_BROWSERS", joinColumns = @JoinColumn(name = "ENVIRONMENT_ID"))
  @Column(name = "BROWSER")
  private Set<String>   browsers = new HashSet<>();

  /**
   * Many environments can share one space, and defaultEnvironment is a plain flag, so nothing here
   * limits a space to a single default.
   */
  @ManyToOne
  @JoinColumn(name = "SPACE_ID")
  private SpaceEntity   space;

  @Column(name = "CUSTOMER_EXTENSION_VERSION")
  private String        customerExtensionVersion;

  @Column(name = "INSTALLED_PATCH_VERSION")
  private String        installedPatchVersion;
}
