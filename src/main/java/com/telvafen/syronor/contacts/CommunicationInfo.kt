package com.telvafen.syronor.contacts

import android.os.Parcel
import android.os.Parcelable
import app.contacts2.CommunicationType
import app.contacts2.NumberNormalizer
import app.contacts2.ParcelCreator
import kotlin.text.Regex

data class CommunicationInfo(val value: String, val type: CommunicationType) : Parcelable, Comparable<CommunicationInfo> {

    /** Whether the value is empty or whitespace (a blank address is not offered in menus). */
    fun isBlank(): Boolean = value.isBlank()

    /**
     * Emails are kept exactly as written; every other type is passed through NumberNormalizer, so
     * phone numbers compare in one form.
     */
    val normalizedValue: String
        get() {
            return when (type) {
                CommunicationType.EMAIL -> value
                else -> NumberNormalizer.normalize(value)
            }
        }

    /**
     * Order is defined by enum CommunicationType then by value
     */
    override fun compareTo(other: CommunicationInfo): Int {
        // Sorting groups entries by CommunicationType order first, then orders each group by its
        // raw, unnormalized value.
        val typeComparison = type.compareTo(other.type)
        if (typeComparison != 0) return typeComparison
        return value.compareTo(other.value)
    }

    companion object {
        val regexNonNumber = Regex("[^0-9]")
        val regexForComparison = Regex("[^0-9*#.]")

        /** The number as numbers are compared: digits and the dial characters * # . only. */
        @JvmStatic
        fun normalize(number: String): String = regexForComparison.replace(number, "")

        /** The digits of the number only (empty when it has none). */
        @JvmStatic
        fun normalizeNumber(number: String): String = regexNonNumber.replace(number, "")

        @JvmField
        val CREATOR: Parcelable.Creator<CommunicationInfo> = ParcelCreator(0) as Parcelable.Creator<CommunicationInfo>
    }

    // Parcelable

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only value and the type's enum name are written; the type is stored by name, so renaming an
     * enum constant makes older parcels unreadable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(type.name)
    }
}
