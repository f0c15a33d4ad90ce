package app.groups

/**
 * A group as the group view lists it: its [name] and its [members], each offered as one option
 * keyed and labelled by the member's name.
 */
data class GroupConfig(val name: String, val members: List<Member>) {

    /** One member of the group. */
    data class Member(val name: String)
}
