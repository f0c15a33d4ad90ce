/*
 * Holds one away-type forwarding profile as an immutable value. Its ten constructor properties are
 * all read-only, and five getters return some of them under the names the away editor uses. The
 * hand-written equals, hashCode and toString cover exactly those ten properties, so two instances
 * with the same values compare and hash alike.
 */
package app.forwarding2

import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState

/**
 * Implements FwProfile by overriding id, name and type. The other seven properties are specific to
 * away profiles and have no setters, so changing any value means building a new instance.
 */
class AwayFwProfile(
    override val id: Int,
    override val name: String,
    override val type: AvailabilityStatus,
    val customName: String,
    val statusMessage: String,
    val internalsForwardTo: ForwardDestinationState,
    val internalsOutOfOfficeHoursVMail: Boolean,
    val externalsForwardTo: ForwardDestinationState,
    val externalsOutOfOfficeHoursVMail: Boolean,
    val acceptPush: Boolean

) : FwProfile {

    /** The status message, as the away editor's custom-message field shows it. */
    val customMessage: String get() = statusMessage

    /** Whether internal callers out of office hours go to voicemail. */
    val internalsVMail: Boolean get() = internalsOutOfOfficeHoursVMail

    /** Whether external callers out of office hours go to voicemail. */
    val externalsVMail: Boolean get() = externalsOutOfOfficeHoursVMail

    /** Where internal callers are forwarded, as the away editor opens it. */
    val internalDestination: ForwardDestinationState get() = internalsForwardTo

    /** Where external callers are forwarded, as the away editor opens it. */
    val externalDestination: ForwardDestinationState get() = externalsForwardTo

    /**
     * Compares field by field in declaration order and stops at the first difference. Any other
     * FwProfile is never equal, even one with the same id, name and type. The alias getters are
     * not compared because they only repeat these fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AwayFwProfile) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (customName != other.customName) return false
        if (statusMessage != other.statusMessage) return false
        if (internalsForwardTo != other.internalsForwardTo) return false
        if (internalsOutOfOfficeHoursVMail != other.internalsOutOfOfficeHoursVMail) return false
        if (externalsForwardTo != other.externalsForwardTo) return false
        if (externalsOutOfOfficeHoursVMail != other.externalsOutOfOfficeHoursVMail) return false
        if (acceptPush != other.acceptPush) return false

        return true
    }

    /**
     * Folds the same ten properties that equals checks, so equal instances get equal hashes. Each
     * step computes result = 31 * result + the next field's hash. For example, id 5 gives 155 plus
     * the name's hash after the second step, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + customName.hashCode()
        result = 31 * result + statusMessage.hashCode()
        result = 31 * result + internalsForwardTo.hashCode()
        result = 31 * result + internalsOutOfOfficeHoursVMail.hashCode()
        result = 31 * result + externalsForwardTo.hashCode()
        result = 31 * result + externalsOutOfOfficeHoursVMail.hashCode()
        result = 31 * result + acceptPush.hashCode()
        return result
    }

    /**
     * Prints every constructor property verbatim, including customName and statusMessage, but not
     * the alias getters.
     */
    override fun toString(): String {
        return "AwayFwProfile(id=$id, name=$name, type=$type, customName=$customName, statusMessage=$statusMessage, internalsForwardTo=$internalsForwardTo, internalsOutOfOfficeHoursVMail=$internalsOutOfOfficeHoursVMail, externalsForwardTo=$externalsForwardTo, externalsOutOfOfficeHoursVMail=$externalsOutOfOfficeHoursVMail, acceptPush=$acceptPush)"
    }
}
