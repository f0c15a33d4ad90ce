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
     * As a stream step: carries each value together with [secondary] under the same kind (kind 14
     * pairs a group member with the MyPhone state it was read from).
     */
    override fun apply(value: Any): Any = SwitchDispatcher(value, kind, secondary)
}
