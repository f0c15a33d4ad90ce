/*
 * Holds the display data for one incoming call and gives it value semantics. Two items are equal
 * only when all six fields match, including the image data, and hashCode folds the same six fields
 * so that equal items hash alike.
 */
package calls.ui

import app.selection.UserImageDataHeavy

class CallItem {
    val callid: String
    val number: String
    val name: String
    val extra: String
    val description: String
    val imageData: UserImageDataHeavy

    /** The call's id, as the incoming-calls screen looks the call up by it. */
    val callId: String get() = callid

    /**
     * This is the only constructor, and it assigns each argument to the matching read-only
     * property, so an item never changes after it is built.
     */
    constructor(callId: String, number: String, name: String, extra: String, description: String, imageData: UserImageDataHeavy) {
        this.callid = callId
        this.number = number
        this.name = name
        this.extra = extra
        this.description = description
        this.imageData = imageData
    }

    /**
     * Fields are compared in declaration order and the method returns at the first mismatch. The
     * image data is compared through UserImageDataHeavy's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallItem) return false
        val callItem: CallItem = other
        if (callid != callItem.callid) return false
        if (number != callItem.number) return false
        if (name != callItem.name) return false
        if (extra != callItem.extra) return false
        if (description != callItem.description) return false
        return imageData == callItem.imageData
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, and overflow simply wraps. Since
     * it uses exactly the fields equals compares, equal items always produce the same hash.
     */
    override fun hashCode(): Int {
        var result: Int = callid.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + extra.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageData.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallItem(callid=" + callid + ", number=" + number + ", name=" + name + ", extra=" + extra + ", description=" + description + ", imageData=" + imageData + ')'
    }
}
