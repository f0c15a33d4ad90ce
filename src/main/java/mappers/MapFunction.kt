package mappers

import refs.ContactRef

/**
 * A mapping step for java.util.Optional.map, picked by [kind]. Kind 6 gives what a [ContactRef]
 * holds (the dialer's optional contact, unwrapped the way its CONTACT_VALUE mapping does).
 */
class MapFunction(val kind: Int) : java.util.function.Function<Any?, Any?> {
    override fun apply(value: Any?): Any? = (value as ContactRef).value
}
