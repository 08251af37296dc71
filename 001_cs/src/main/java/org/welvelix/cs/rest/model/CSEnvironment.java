/*
 * Holds the description of one environment of a case as a mutable bean: an id, name and space
 * group, then for each component kind (type, OS, JVM vendor, application server, database, SSO) an
 * id, name, "other" id and name, and for every kind but type a version, plus browsers, free-text
 * and version notes. Lombok generates accessors, equality over every field, toString and both
 * constructors, and clone builds a copy through the all-arguments constructor.
 */
package org.welvelix.cs.rest.model;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.welvelix.cs.dto.BrowserDTO;

/**
 * the object that contains information of the environment of Case
 */

@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class CSEnvironment implements Cloneable {
  /**
   * Boxed, so it can be null before an id is assigned, unlike the primitive id fields below.
   */
  private Long                   id;

  private String                 name;

  private String                 spaceGroupId;

  private boolean                defaultEnvironment;

  /**
   * Each component id defaults to 0 and each matching "other" id to -1, but these starting values
   * only stay with the no-arguments constructor; the all-arguments constructor overwrites them
   * with whatever is passed in.
   */
  private long                   typeId                   = 0;

  private String                 typeName;

  private long                   typeOtherId              = -1;

  private String                 typeOtherName;

  private String                 productVersion;

  private long                   osId                     = 0;

  private String                 osName;

  private long                   osOtherId                = -1;

  private String                 osOtherName;

  private String                 osVersion;

  private long                   jvmVendorId              = 0;

  private String                 jvmVendorName;

  private long                   jvmVendorOtherId         = -1;

  private String                 jvmVendorOtherName;

  private String                 jvmVersion;

  private long                   asId                     = 0;

  private String                 asName;

  private long                   asOtherId                = -1;

  private String                 asOtherName;

  private String                 asVersion;

  private long                   dbId                     = 0;

  private String                 dbName;

  private long                   dbOtherId                = -1;

  private String                 dbOtherName;

  private String                 dbVersion;

  private String                 dbEncoding;

  private long                   ssoId                    = 0;

  private String                 ssoName;

  private long                   ssoOtherId               = -1;

  private String                 ssoOtherName;

  private String                 ssoVersion;

  private String                 moreInformation;

  /**
   * Starts empty rather than null when the no-arguments constructor is used; the all-arguments
   * constructor can replace it with null.
   */
  private Map<String, BrowserDTO> browsers                = new HashMap();

  private String                 updateDate;

  private String                 customerExtensionVersion;

  private String                 installedPatchVersion;

  /**
   * Passes every field in declaration order, which is the parameter order of the Lombok
   * all-arguments constructor, so a new field must be added here in the same position or the call
   * stops compiling or values land in the wrong fields. The browsers map reference is handed over
   * as is, so the copy and the original share one map and a put on either shows in both; right
   * after cloning the copy equals the original under the generated equals.
   */
  public CSEnvironment clone() {
    return new CSEnvironment(this.id,
                             this.name,
                             this.spaceGroupId,
                             this.defaultEnvironment,
                             this.typeId,
                             this.typeName,
                             this.typeOtherId,
                             this.typeOtherName,
                             this.productVersion,
                             this.osId,
                             this.osName,
                             this.osOtherId,
                             this.osOtherName,
                             this.osVersion,
                             this.jvmVendorId,
                             this.jvmVendorName,
                             this.jvmVendorOtherId,
                             this.jvmVendorOtherName,
                             this.jvmVersion,
                             this.asId,
                             this.asName,
                             this.asOtherId,
                             this.asOtherName,
                             this.asVersion,
                             this.dbId,
                             this.dbName,
                             this.dbOtherId,
                             this.dbOtherName,
                             this.dbVersion,
                             this.dbEncoding,
                             this.ssoId,
                             this.ssoName,
                             this.ssoOtherId,
                             this.ssoOtherName,
                             this.ssoVersion,
                             this.moreInformation,
                             this.browsers,
                             this.updateDate,
                             this.customerExtensionVersion,
                             this.installedPatchVersion);
  }
}
