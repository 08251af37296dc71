/*
 * Serializable bean describing one environment: its name, space group, default flag, and a set of
 * component groups (product type, operating system, JVM vendor, application server, database,
 * SSO). Each group follows the same pattern: a catalog id defaulting to 0, a name, an "other" id
 * defaulting to -1, an "other" name and usually a version. Lombok generates accessors, equals,
 * hashCode and toString, and verifySaveConditions is the only logic. It checks the required
 * identity and product-type fields.
 */
package org.welvelix.cs.dto;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import lombok.Data;

@Data
public class EnvironmentDTO implements Serializable {
  /**
   * Changing this value makes instances serialized earlier fail to deserialize.
   */
  private static final long     serialVersionUID          = 8060733579139399867L;

  /**
   * Boxed so the id can stay null.
   */
  private Long                  id                        = null;

  private String                name                      = null;

  private String                spaceGroupId              = null;

  /**
   * As a primitive boolean, Lombok exposes it as isDefaultEnvironment rather than
   * getDefaultEnvironment.
   */
  private boolean               defaultEnvironment        = false;

  // Product type
  private long                  typeId                    = 0;

  private String                typeName                  = null;

  /**
   * verifySaveConditions treats any id below 1 as unset, so this default of -1 and the typeId
   * default of 0 both count as "no type chosen".
   */
  private long                  typeOtherId               = -1;

  /**
   * A non-blank value here is enough on its own to satisfy the type requirement, even when both
   * type ids are still at their defaults.
   */
  private String                typeOtherName             = null;

  private String                productVersion            = null;

  // Operating system
  private long                  osId                      = 0;

  private String                osName                    = null;

  /**
   * Same 0 / -1 default convention as the product type group, but verifySaveConditions never looks
   * at this or any other component group.
   */
  private long                  osOtherId                 = -1;

  private String                osOtherName               = null;

  private String                osVersion                 = null;

  // JVM vendor
  private long                  jvmVendorId               = 0;

  private String                jvmVendorName             = null;

  private long                  jvmVendorOtherId          = -1;

  private String                jvmVendorOtherName        = null;

  private String                jvmVersion                = null;

  // Application server
  private long                  asId                      = 0;

  private String                asName                    = null;

  private long                  asOtherId                 = -1;

  private String                asOtherName               = null;

  private String                asVersion                 = null;

  // Database type
  private long                  dbId                      = 0;

  private String                dbName                    = null;

  private long                  dbOtherId                 = -1;

  private String                dbOtherName               = null;

  private String                dbVersion                 = null;

  private String                dbEncoding                = null;

  // SSO
  private long                  ssoId                     = 0;

  private String                ssoName                   = null;

  private long                  ssoOtherId                = -1;

  private String                ssoOtherName              = null;

  private String                ssoVersion                = null;

  private String                moreInformation           = null;

  /**
   * Starts as an empty map rather than null, so callers can add entries without a null check
   * unless the setter replaces it with null.
   */
  private Map<String, BrowserDTO> browsers                 = new HashMap<>();

  private Calendar              updateDate                = null;

  private String                customerExtensionVersion  = null;

  private String                installedPatchVersion     = null;

  /**
   * Returns true only when name, spaceGroupId and productVersion are all non-blank and the product
   * type is identified by typeId, typeOtherId or typeOtherName. StringUtils.isBlank counts null,
   * "" and whitespace-only text as blank. Example: name "a", spaceGroupId "g", productVersion "1",
   * typeId 0, typeOtherId -1, typeOtherName " " gives false, because the type clause fails.
   * Setting typeOtherId to 3 makes the result true.
   */
  public boolean verifySaveConditions() {
    return !StringUtils.isBlank(name)
        && !StringUtils.isBlank(spaceGroupId)
        && (typeId >= 1 || typeOtherId >= 1 || !StringUtils.isBlank(typeOtherName))
        && !StringUtils.isBlank(productVersion);
  }

  
  /**
   * Hand-written accessors take priority, so Lombok generates none for these fields. They behave
   * exactly like generated ones.
   */
  public long getTypeId() {
    return typeId;
  }

  
  public void setTypeId(long typeId) {
    this.typeId = typeId;
  }

  
  public String getTypeName() {
    return typeName;
  }

  
  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  
  public long getTypeOtherId() {
    return typeOtherId;
  }

  
  public void setTypeOtherId(long typeOtherId) {
    this.typeOtherId = typeOtherId;
  }

  
  public String getTypeOtherName() {
    return typeOtherName;
  }

  
  public void setTypeOtherName(String typeOtherName) {
    this.typeOtherName = typeOtherName;
  }

  
  public long getOsId() {
    return osId;
  }

  
  public void setOsId(long osId) {
    this.osId = osId;
  }

  
  public String getOsName() {
    return osName;
  }

  
  public void setOsName(String osName) {
    this.osName = osName;
  }

  
  public long getOsOtherId() {
    return osOtherId;
  }

  
  public void setOsOtherId(long osOtherId) {
    this.osOtherId = osOtherId;
  }

  
  public String getOsOtherName() {
    return osOtherName;
  }

  
  public void setOsOtherName(String osOtherName) {
    this.osOtherName = osOtherName;
  }

  
  public long getJvmVendorId() {
    return jvmVendorId;
  }

  
  public void setJvmVendorId(long jvmVendorId) {
    this.jvmVendorId = jvmVendorId;
  }

  
  public String getJvmVendorName() {
    return jvmVendorName;
  }

  
  public void setJvmVendorName(String jvmVendorName) {
    this.jvmVendorName = jvmVendorName;
  }

  
  public long getJvmVendorOtherId() {
    return jvmVendorOtherId;
  }

  
  public void setJvmVendorOtherId(long jvmVendorOtherId) {
    this.jvmVendorOtherId = jvmVendorOtherId;
  }

  
  public String getJvmVendorOtherName() {
    return jvmVendorOtherName;
  }

  
  public void setJvmVendorOtherName(String jvmVendorOtherName) {
    this.jvmVendorOtherName = jvmVendorOtherName;
  }

  
  public long getAsId() {
    return asId;
  }

  
  public void setAsId(long asId) {
    this.asId = asId;
  }

  
  public String getAsName() {
    return asName;
  }

  
  public void setAsName(String asName) {
    this.asName = asName;
  }

  
  public long getAsOtherId() {
    return asOtherId;
  }

  
  public void setAsOtherId(long asOtherId) {
    this.asOtherId = asOtherId;
  }

  
  public String getAsOtherName() {
    return asOtherName;
  }

  
  public void setAsOtherName(String asOtherName) {
    this.asOtherName = asOtherName;
  }

  
  public long getDbId() {
    return dbId;
  }

  
  public void setDbId(long dbId) {
    this.dbId = dbId;
  }

  
  public String getDbName() {
    return dbName;
  }

  
  public void setDbName(String dbName) {
    this.dbName = dbName;
  }

  
  public long getDbOtherId() {
    return dbOtherId;
  }

  
  public void setDbOtherId(long dbOtherId) {
    this.dbOtherId = dbOtherId;
  }

  
  public String getDbOtherName() {
    return dbOtherName;
  }

  
  public void setDbOtherName(String dbOtherName) {
    this.dbOtherName = dbOtherName;
  }

  
  public long getSsoId() {
    return ssoId;
  }

  
  public void setSsoId(long ssoId) {
    this.ssoId = ssoId;
  }

  
  public String getSsoName() {
    return ssoName;
  }

  
  public void setSsoName(String ssoName) {
    this.ssoName = ssoName;
  }

  
  public long getSsoOtherId() {
    return ssoOtherId;
  }

  
  public void setSsoOtherId(long ssoOtherId) {
    this.ssoOtherId = ssoOtherId;
  }

  
  public String getSsoOtherName() {
    return ssoOtherName;
  }

  
  public void setSsoOtherName(String ssoOtherName) {
    this.ssoOtherName = ssoOtherName;
  }

  
  /**
   * Only dbVersion and dbEncoding among the version and encoding fields have explicit accessors;
   * the rest come from Lombok.
   */
  public String getDbVersion() {
    return dbVersion;
  }

  
  public void setDbVersion(String dbVersion) {
    this.dbVersion = dbVersion;
  }

  
  public String getDbEncoding() {
    return dbEncoding;
  }

  
  public void setDbEncoding(String dbEncoding) {
    this.dbEncoding = dbEncoding;
  }
}
