/*
 * A setup state that carries a widget style; equality and hash code depend only on that style.
 */
package app.speeddial

class SetupAction(val style: WidgetStyle) : SetupState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SetupAction) {
            return false
        }
        // Styles are compared by reference, not with equals().
        return style === other.style
    }

    override fun hashCode(): Int {
        return style.hashCode()
    }

    override fun toString(): String {
        return "Setup(style=$style)"
    }
}
