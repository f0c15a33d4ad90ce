/*
 * Holds one contact's details and flattens them into a Parcel so they can be passed between
 * Android components. Reading them back goes through the CREATOR built from ParcelCreator(1).
 */
package com.telvafen.syronor.contacts

import android.os.Parcel
import android.os.Parcelable
import app.blocklist.NumberType
import app.contacts2.ContactMetadata
import app.contacts2.ContactSource2
import app.contacts2.ContactType2
import app.contacts2.ParcelCreator

/**
 * As a data class, equals and hashCode cover every constructor field, including the mutable var
 * ones.
 */
data class Contact(
  override val id: Int,
  override val addedBy: ContactSource2,
  var isMyExtension: Boolean = false,
  var pictureUrl: String = "",
  var pictureThumbnailUri: String = "",
  var company: String = "",
  var department: String = "",
  var title: String = "",
  var hint: String = "",
  override var contactType: ContactType2 = ContactType2.LocalUser,
  var communication: List<CommunicationInfo> = ArrayList(),
  var displayName: String = "",
  override var initials: String = "",
  var firstName: String = "",
  var lastName: String = "",
  var chatAddress: String = "",
  val type: NumberType = NumberType.None,
  val isMyMobile: Boolean = false
) : ContactMetadata, Parcelable {

  override fun describeContents() = 0

  /**
   * Fields are written in a fixed order that any reader must mirror exactly. Booleans go as the
   * ints 1 or 0 and enums as their names, so renaming an enum constant changes what is written.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(addedBy.name)
    out.writeInt(if (isMyExtension) 1 else 0)
    out.writeString(pictureUrl)
    out.writeString(pictureThumbnailUri)
    out.writeString(company)
    out.writeString(department)
    out.writeString(title)
    out.writeString(hint)
    out.writeString(contactType.name)
    // The list is written as its size and then each entry's value and type name. For example, two
    // entries give 2, value, type, value, type.
    out.writeInt(communication.size)
    for (info in communication) info.writeToParcel(out, flags)
    out.writeString(displayName)
    out.writeString(initials)
    out.writeString(firstName)
    out.writeString(lastName)
    out.writeString(chatAddress)
    out.writeString(type.name)
    out.writeInt(if (isMyMobile) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Contact> = ParcelCreator(1) as Parcelable.Creator<Contact>
  }
}
