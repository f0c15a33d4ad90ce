/*
 * Kind 0 yields a BlfTarget's number only for ForwardingProfileData, else null; other kinds turn a
 * number string into GroupMemberRequestParams using it twice.
 */
package app.blf

import app.chats.data.GroupMemberRequestParams

class BlfKeyMapper(val kind: Int) : (Any) -> Any? {

    override fun invoke(input: Any): Any? {
        if (this.kind == 0) {
            val blf = input as BlfTarget
            return (blf as? ForwardingProfileData)?.number
        }
        val number = input as String
        return GroupMemberRequestParams(number, number, "")
    }

    companion object {
        val BLF_KEY_EXTRACTOR = BlfKeyMapper(0)
        val NUMBER_TO_ITEM_MAPPER = BlfKeyMapper(1)
    }
}
