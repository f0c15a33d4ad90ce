/*
 * Value holder: numeric id, optional number and name, selection flag.
 */
package app.call2

data class DidRuleInfo(
        val id: Int,
        val number: String?,
        val name: String?,
        val isSelected: Boolean
) {
}
