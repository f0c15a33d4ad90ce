/*
 * Callbacks for the search subscription. Kind 0 reports a failure through asserts. Any other kind
 * stores the new state and calls invalidate, so onGetTemplate rebuilds the list.
 */
package app.car

class SearchResultHandler(private val owner: TeamSearchScreen, private val kind: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> owner.asserts.fail(TeamSearchScreen.TAG, "car contact search subscription failed")
            else -> {
                owner.contents = it as CarListState
                owner.invalidate()
            }
        }
    }
}
