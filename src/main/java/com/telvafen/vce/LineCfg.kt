/*
 * Holds the settings of one SIP account as a mutable data class. Equality and hashing are written
 * out by hand because three fields are arrays, which the generated versions would compare by
 * reference. Here codecs, extCodecs and tunnelCfgs are compared element by element, so two configs
 * built separately from equal arrays match. toString masks the credentials, and Transport supplies
 * the integer codes stored in transport, which defaults to TUNNEL.
 */
package com.telvafen.vce

/**
 * Стуктура для описания настроек-аккаунта SIP
 */
data class LineCfg (
  var displayName: String? = null,
  var user: String? = null,
  var authUser: String? = null,
  var authPassword: String? = null,
  var domain: String? = null,
  var port: Int = 0,
  var userAgent: String? = null,
  var authByPassword: Boolean = false,
  var rinstance: String? = null,
  var dtmfType: Int = 4,
  var codecs: Array<String>? = null,
  var extCodecs: Array<String>? = null,
  var tunnelCfgs: Array<TunnelCfg>? = null,
  var tunnelPassword: String = "",
  var tunnelEncryption: Boolean = true,
  var transport: Int = Transport.TUNNEL,
  val sipRegInterval: Int = 300
) {
  // Arrays are compared and hashed by content
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Exact runtime class check; a null other also fails here.
    if (javaClass != other?.javaClass) return false

    other as LineCfg

    if (displayName != other.displayName) return false
    if (user != other.user) return false
    if (authUser != other.authUser) return false
    if (authPassword != other.authPassword) return false
    if (domain != other.domain) return false
    if (port != other.port) return false
    if (userAgent != other.userAgent) return false
    if (authByPassword != other.authByPassword) return false
    if (rinstance != other.rinstance) return false
    if (dtmfType != other.dtmfType) return false
    // Two null arrays count as equal, while a null against a non-null never does; for example
    // arrayOf("PCMU") against a separate arrayOf("PCMU") passes contentEquals though the
    // references differ.
    if (codecs != null) {
      if (other.codecs == null) return false
      if (!codecs.contentEquals(other.codecs)) return false
    } else if (other.codecs != null) return false
    if (extCodecs != null) {
      if (other.extCodecs == null) return false
      if (!extCodecs.contentEquals(other.extCodecs)) return false
    } else if (other.extCodecs != null) return false
    if (tunnelCfgs != null) {
      if (other.tunnelCfgs == null) return false
      // Elements are TunnelCfg data class instances, so each host and port pair is compared by
      // value.
      if (!tunnelCfgs.contentEquals(other.tunnelCfgs)) return false
    } else if (other.tunnelCfgs != null) return false
    if (tunnelPassword != other.tunnelPassword) return false
    if (tunnelEncryption != other.tunnelEncryption) return false
    if (transport != other.transport) return false
    return sipRegInterval == other.sipRegInterval
  }

  /**
   * Folds each field in the same order as equals with multiplier 31, null as 0 and arrays by
   * contentHashCode, so configs that are equal always hash alike; a field added to one method must
   * be added to the other.
   */
  override fun hashCode(): Int {
    var result = displayName?.hashCode() ?: 0
    result = 31 * result + (user?.hashCode() ?: 0)
    result = 31 * result + (authUser?.hashCode() ?: 0)
    result = 31 * result + (authPassword?.hashCode() ?: 0)
    result = 31 * result + (domain?.hashCode() ?: 0)
    result = 31 * result + port
    result = 31 * result + (userAgent?.hashCode() ?: 0)
    result = 31 * result + authByPassword.hashCode()
    result = 31 * result + (rinstance?.hashCode() ?: 0)
    result = 31 * result + dtmfType
    result = 31 * result + (codecs?.contentHashCode() ?: 0)
    result = 31 * result + (extCodecs?.contentHashCode() ?: 0)
    result = 31 * result + (tunnelCfgs?.contentHashCode() ?: 0)
    result = 31 * result + tunnelPassword.hashCode()
    result = 31 * result + tunnelEncryption.hashCode()
    result = 31 * result + transport
    result = 31 * result + sipRegInterval
    return result
  }

  /**
   * Credentials appear as ***, a null array prints as [null], and sipRegInterval is left out.
   */
  override fun toString(): String {
    return "[displayName=$displayName, " +
      "user=$user, " +
      "authUser=***, authPassword=***, domain=$domain, " +
      "port=$port, " +
      "userAgent=$userAgent, " +
      "authByPassword=$authByPassword, " +
      "rinstance=$rinstance, " +
      "dtmfType=$dtmfType, " +
      "codecs=[${codecs?.joinToString()}], extCodecs=[${extCodecs?.joinToString()}], " +
      "tunnelCfgs=[${tunnelCfgs?.joinToString()}], " +
      "tunnelPassword=***, tunnelEncryption=$tunnelEncryption, " +
      "transport=$transport]"
  }

  /**
   * Integer codes for the transport field.
   */
  object Transport {
    const val UDP = 0
    const val TCP = 1
    const val TLS = 2
    const val TUNNEL = 3
  }
}
