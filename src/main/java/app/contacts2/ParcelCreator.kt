/*
 * Parcelable creator shared by four types, with kind choosing the type: 0 for communication
 * entries, 1 for Contact, 2 for ImmutableContact and anything else for TemporaryContactType. Each
 * branch reads fields in a fixed order that must match the order they were written. Enums travel
 * as their names, booleans as ints, and lists as a count followed by that many entries read
 * through CommunicationInfo.CREATOR. A null string read throws through the !! checks.
 */
package app.contacts2

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.Contact
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.contacts.TemporaryContactType
import com.telvafen.syronor.presence.Status
import app.blocklist.NumberType
import kotlinx.parcelize.parcelableCreator

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            // The value comes first, then the type's name. valueOf throws IllegalArgumentException
            // for a name the enum lacks.
            0 -> return CommunicationInfo(parcel.readString()!!, CommunicationType.valueOf(parcel.readString()!!))
            // Any non-zero int reads as true; the field order here differs from the
            // ImmutableContact branch.
            1 -> return Contact(parcel.readInt(), ContactSource2.valueOf(parcel.readString()!!), parcel.readInt() != 0,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, ContactType2.valueOf(parcel.readString()!!),
                MutableList(parcel.readInt()) { CommunicationInfo.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                NumberType.valueOf(parcel.readString()!!), parcel.readInt() != 0)
            // The final status is read only after a non-zero flag int; a zero flag gives a null
            // status.
            2 -> return ImmutableContact(parcel.readInt(), ContactType2.valueOf(parcel.readString()!!),
                ContactSource2.valueOf(parcel.readString()!!), NumberType.valueOf(parcel.readString()!!),
                MutableList(parcel.readInt()) { CommunicationInfo.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt() != 0, parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcelableCreator<Status>().createFromParcel(parcel) else null)
            else -> return TemporaryContactType.valueOf(parcel.readString()!!)
        }
    }

    /**
     * JVM arrays are covariant, so the cast succeeds and the created array keeps its concrete
     * element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<CommunicationInfo>(size) as Array<Any?>
        1 -> arrayOfNulls<Contact>(size) as Array<Any?>
        2 -> arrayOfNulls<ImmutableContact>(size) as Array<Any?>
        else -> arrayOfNulls<TemporaryContactType>(size) as Array<Any?>
    }
}
