package app.dispatch3

/**
 * Two values carried together, with the kind of the step that made them. Kind 15 is the credits
 * screen's parse result: [primary] holds the libraries, [secondary] the licences.
 */
class SwitchDispatcher(
    @JvmField val primary: Any?,
    @JvmField val kind: Int,
    @JvmField val secondary: Any?
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * As a stream step: kind 14 (MfStateMapper's, [primary] the presence service) gives the group
     * member's status text, empty while the member is unknown (a chat's status line); any other kind
     * carries each value together with [secondary] under the same kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = if (kind == 14) {
        val owner = primary as app.presence.PresenceService
        (value as java.util.Optional<Any?>).map { (app.presence.MemberStatusMapper(owner, 1)(it) as com.telvafen.syronor.presence.Status).getDetailedText(owner.context) }.orElse("")
    } else SwitchDispatcher(value, kind, secondary)
}
