/*
 * Moves a Contact across an Android Parcel. writeToParcel writes its fields in a fixed order, and
 * fromParcel reads them back in that same order into a MutableContact. The Parcel constructor then
 * passes that MutableContact to the Contact superclass, and phone numbers travel as nested
 * PhoneInfoParcelable entries.
 */
package com.telvafen.syronor.contacts

import android.os.Parcel
import android.os.Parcelable

import c.f.h.f.Contact
import c.f.h.f.ContactCreator
import c.f.h.f.ContactType
import c.f.h.f.MutableContact
import c.f.h.f.PhoneInfo

class ContactParcelable : Contact, Parcelable
{
    constructor(parcel: Parcel) : super(fromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(id)
        parcel.writeString(email)
        parcel.writeString(number)
        // The type is stored by enum name and restored with ContactType.valueOf, and a null
        // contactType throws here.
        parcel.writeString(contactType!!.name)
        parcel.writeString(displayName)
        parcel.writeString(pictureUrl)
        // The boolean is written as an int, 1 or 0, and fromParcel treats only 1 as true.
        parcel.writeInt(if (isMyExtension) 1 else 0)
        parcel.writeStringList(emails)
        // convert to PhoneInfoParcelables
        val parcelables = phoneNumbers.map { PhoneInfoParcelable(it) }.toTypedArray()
        parcel.writeParcelableArray(parcelables, 0)
    }

    constructor(contact: MutableContact) : super(contact)

    constructor(contact: Contact) : super(contact)

    override fun describeContents(): Int = 0

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactParcelable> = ContactCreator()

        fun fromParcel(src: Parcel): MutableContact
        {
            // Reads must follow writeToParcel's order exactly, or every later field shifts.
            val contact = MutableContact(src.readInt())
            contact.email = src.readString()
            contact.number = src.readString()
            src.readString()?.let { contact.contactType = ContactType.valueOf(it) }
            contact.displayName = src.readString()
            contact.pictureUrl = src.readString()
            val readInt = src.readInt()
            contact.isMyExtension = readInt == 1

            src.readStringList(contact.emails)

            // This loader lets the PhoneInfoParcelable items be recreated, and a null array leaves
            // phoneNumbers as MutableContact set it.
            src.readParcelableArray(PhoneInfoParcelable::class.java.classLoader)?.let {
                contact.phoneNumbers = it.map { elem -> elem as PhoneInfo }.toMutableList()
            }
            return contact
        }
    }
}
