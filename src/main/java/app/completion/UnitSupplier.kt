/*
 * A callback that does nothing, which ApiCall uses as its default progress listener.
 */
package app.completion

object UnitSupplier : () -> Unit {
    override fun invoke() {
    }
}
