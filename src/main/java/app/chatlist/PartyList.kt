package app.chatlist

import com.telvafen.myphone.proto.ChatPartyInfo

/** The chat parties of a search loaded so far, page after page; the next page starts at its size. */
class PartyList {
    @JvmField
    val parties: ArrayList<ChatPartyInfo> = ArrayList()
}
