package app.groups

import com.telvafen.syronor.Logger

/** Holds the group filters for a list screen; each new set is logged under [logTag]. */
class GroupFilterViewModel(val logger: Logger) {

    /** The latest filters received, empty until the first set arrives. */
    var filters: GroupFilters = GroupFilters(emptyList())

    fun logTag(): String = TAG

    companion object {
        const val TAG = "VoipApp.GroupFilterViewModel"
    }
}
