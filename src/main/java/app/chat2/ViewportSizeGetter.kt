/*
 * Reads the adapter's viewport size on every call. Kinds 0, 2 and 3 return its width, and any
 * other kind returns the whole size.
 */
package app.chat2

class ViewportSizeGetter(
    private val owner: ChatAdapter,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.viewportSize.width
            1 -> owner.viewportSize
            2 -> owner.viewportSize.width
            3 -> owner.viewportSize.width
            else -> owner.viewportSize
        }
    }
}
