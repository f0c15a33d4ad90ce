package app.chatlist

/**
 * The names ChatListPresenter's search streams read some ChatListFunctions kinds by: profiles
 * compared by key, the profile of a (profile, list state) pair, whether a profile is present
 * (search mode), and the combined latest chats of a page.
 */
object PagerState {

    @JvmField
    val PROFILE_COMPARER = ChatListFunctions.SAME_PROFILE_KEY

    @JvmField
    val STATE_MAPPER = ChatListFunctions.OPTIONAL_OF_PAIR

    @JvmField
    val MODE_MAPPER = ChatListFunctions.HAS_VALUE

    @JvmField
    val ITEMS_COMBINER = ChatListFunctions.ARRAY_TO_CHATS
}
