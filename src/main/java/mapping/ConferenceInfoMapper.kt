package mapping

import app.call2.ConferenceInfo

/**
 * A mapping step over a call's conference value, the kind naming the step. Kind 8 keeps a value
 * only while it stands for a conference: a conference info that is no conference maps to nothing
 * (so an Optional mapped with it comes out empty); other values pass through.
 */
class ConferenceInfoMapper(val kind: Int) : java.util.function.Function<Any?, Any?> {

    override fun apply(value: Any?): Any? =
        when (value) {
            is ConferenceInfo -> value.takeIf { it.isConference }
            else -> value
        }
}
