package app.presence

/**
 * A team member as a car row is made of it (PipelineStep kind 24): the row's title [id] (the
 * member's name), the member it comes from, the extension to dial and the mobile number (empty
 * when the member has none).
 */
class ConnectivityItem(
    val id: String,
    val source: GroupMember,
    val extension: String,
    val mobile: String
) {
    constructor(member: GroupMember) : this(member.displayName, member, member.extensionNumber, member.mobileNumber)
}
