/*
 * Holds a set of line configurations with a profile name, credentials and a DTMF type as one
 * value. It overrides the generated equality so that two instances whose arrays hold equal
 * elements match.
 */
package com.telvafen.vce

data class LineSetCfg (
    var lineConfigs:Array<LineCfg>? = null,
    var profileName:String? = null,
    var user:String? = null,
    var authPassword:String? = null,
    var dtmfType:Int = 0
) {
    // Arrays are compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LineSetCfg

        val otherConfigs = other.lineConfigs
        val configs = lineConfigs
        // Two null arrays count as equal, while one null and one non-null array do not.
        if (configs != null) {
            if (otherConfigs == null) return false
            if (!configs.contentEquals(otherConfigs)) return false
        } else if (otherConfigs != null) return false
        if (profileName != other.profileName) return false
        if (user != other.user) return false
        if (authPassword != other.authPassword) return false
        if (dtmfType != other.dtmfType) return false

        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals field by field, folding each with 31 and counting nulls as 0, so equal
        // instances always hash alike.
        var result = lineConfigs?.contentHashCode() ?: 0
        result = 31 * result + (profileName?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (authPassword?.hashCode() ?: 0)
        result = 31 * result + dtmfType
        return result
    }
}
