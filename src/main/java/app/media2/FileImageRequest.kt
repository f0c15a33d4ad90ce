package app.media2

import kotlin.jvm.internal.Lambda

/**
 * Splits an action [Result]: kind 0 yields its exception, any other kind its value.
 */
class FileImageRequest(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * Each input must be a Result; a failed result yields null from the value branch, so callers
     * filter nulls out.
     */
    override fun invoke(result: Any?): Any? =
        when (kind) {
            0 ->
                (result as Result<*>).exceptionOrNull()
            else ->
                (result as Result<*>).getOrNull() as VoiceNoteMode?
        }

    companion object {
        @JvmField
        val EXCEPTION_OR_NULL = FileImageRequest(1, 0)

        @JvmField
        val VALUE_OR_NULL = FileImageRequest(1, 1)
    }
}
