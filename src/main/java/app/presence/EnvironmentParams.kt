/*
 * Immutable holder for five values: the user's own extension, a voicemail feature flag, a
 * family-name-first ordering flag and two custom field names. equals, hashCode and toString are
 * written out by hand over all five fields, in declaration order.
 */
package app.presence

class EnvironmentParams(
    val myExtension: String,
    val vmailEnabledFlagFeature: Boolean,
    val isFamilyNameFirst: Boolean,
    val custom1Name: String,
    val custom2Name: String
) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is EnvironmentParams) {
            return false
        }
        if (myExtension != obj.myExtension) {
            return false
        }
        if (vmailEnabledFlagFeature != obj.vmailEnabledFlagFeature) {
            return false
        }
        if (isFamilyNameFirst != obj.isFamilyNameFirst) {
            return false
        }
        if (custom1Name != obj.custom1Name) {
            return false
        }
        // The last field's comparison is returned directly instead of through another early-return
        // check.
        return custom2Name == obj.custom2Name
    }

    override fun hashCode() : Int {
        // This is a 31-multiplier chain over the fields in declaration order. Because custom2Name
        // is added last with no multiplier, two instances that differ only in custom2Name differ
        // in hash by exactly the difference of those strings' hashes, modulo Int overflow.
        return (((this.myExtension.hashCode() * 31 + this.vmailEnabledFlagFeature.hashCode()) * 31 + this.isFamilyNameFirst.hashCode()) * 31 + this.custom1Name.hashCode()) * 31 + this.custom2Name.hashCode()
    }

    override fun toString() : String {
        val stringBuilder = StringBuilder("EnvironmentParams(myExtension=")
        stringBuilder.append(this.myExtension)
        stringBuilder.append(", vmailEnabledFlagFeature=")
        stringBuilder.append(this.vmailEnabledFlagFeature)
        stringBuilder.append(", isFamilyNameFirst=")
        stringBuilder.append(this.isFamilyNameFirst)
        stringBuilder.append(", custom1Name=")
        stringBuilder.append(this.custom1Name)
        stringBuilder.append(", custom2Name=")
        stringBuilder.append(this.custom2Name)
        stringBuilder.append(")")
        return stringBuilder.toString()
    }
}
