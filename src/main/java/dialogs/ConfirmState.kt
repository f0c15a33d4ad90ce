package dialogs

/**
 * A yes/no question to put to the user: its title, message and button texts (string resource ids)
 * and the [payload] the answer is about.
 */
class ConfirmState(
    val title: Int,
    val message: Int,
    val positiveText: Int,
    val negativeText: Int,
    val payload: Any? = null
)
