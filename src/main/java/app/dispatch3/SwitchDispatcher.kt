package app.dispatch3

/**
 * Two values carried together, with the kind of the step that made them. Kind 15 is the credits
 * screen's parse result: [primary] holds the libraries, [secondary] the licences.
 */
class SwitchDispatcher(
    @JvmField val primary: Any?,
    @JvmField val kind: Int,
    @JvmField val secondary: Any?
)
