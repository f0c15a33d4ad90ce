package chat

import android.util.Size

/** Layout values the chat screen starts from. */
object ChatLayoutDefaults {
    /** The root size before the first layout pass (or after the view is gone): nothing measured. */
    @JvmField
    val ROOT_SIZE: Size = Size(0, 0)
}
