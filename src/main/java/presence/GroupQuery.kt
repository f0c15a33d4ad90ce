package presence

/**
 * What a group list is built for: the forwarding number whose member may be selected ([fwdNumber]),
 * whether mobile profiles are shown ([mode]), the call-center number ([detail]), the account
 * alias ([extra]) and whether unregistered members count as available ([flag]).
 */
data class GroupQuery(
    val fwdNumber: String?,
    val mode: Boolean,
    val detail: String?,
    val extra: String,
    val flag: Boolean
)
