/*
 * A shared function that returns Unit whenever it is invoked.
 */
package app.selection

object UnitProvider : Function0<Unit> {
    override fun invoke() = Unit
}
