package app.dialog

/**
 * The log tag of an object made on first use: "VoipClient." and the simple name of its class
 * (the presenters and request tasks keep it in a lazy value). [kind] names the caller (1 the
 * request tasks, 2 the presenters); both get the same form.
 */
class NameProvider(val kind: Int, private val owner: Any) : () -> Any {
    override fun invoke(): Any = "VoipClient." + owner.javaClass.simpleName
}
