/*
 * Holds a display name plus optional first and last names, and gives an all-empty instance.
 */
package app.dialog

data class NameInfo(
    val name: String,
    val firstName: String = "",
    val lastName: String = ""
) {
    override fun toString() = "NameInfo(name=$name, firstName=$firstName, lastName=$lastName)"

    companion object {
        /**
         * Shared instance with all three names empty.
         */
        val EMPTY = NameInfo("", "", "")
    }
}
