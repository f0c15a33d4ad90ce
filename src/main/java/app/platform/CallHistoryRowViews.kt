package app.platform

/**
 * The views of one call history row (call_history_fragment_view_item), filled in by
 * CallHistoryAdapter after it has found every required child and handed to CallHistoryViewHolder,
 * which casts each to its view type. [kind] names the row layout; 0 is the call history row.
 */
class CallHistoryRowViews(@JvmField val kind: Int) {
    @JvmField var root: Any? = null
    @JvmField var addContactButton: Any? = null
    @JvmField var callButton: Any? = null
    @JvmField var deleteButton: Any? = null
    @JvmField var infoButton: Any? = null
    @JvmField var messageButton: Any? = null
    @JvmField var videoButton: Any? = null
    @JvmField var avatarImage: Any? = null
    @JvmField var statusIcon: Any? = null
    @JvmField var durationText: Any? = null
    @JvmField var primaryText: Any? = null
    @JvmField var secondaryText: Any? = null
}
