/*
 * Subscriber callbacks for ContactSearchScreen's search stream. An error reports an assertion
 * failure, while each result replaces listData and invalidates the screen so onGetTemplate
 * rebuilds from it.
 */
package app.car

// kind 0 handles a failed search subscription, any other kind shows new search results
internal class ResultHandler : Function1<Any, Unit> {

    val presenter: ContactSearchScreen
    val kind: Int

    constructor(presenter: ContactSearchScreen, kind: Int) {
        this.presenter = presenter
        this.kind = kind
    }

    override fun invoke(t: Any) {
        val kind = this.kind
        when (kind) {
            0 -> {
                presenter.asserts.assertFail(ContactSearchScreen.LOG_TAG,
                        "car contact search subscription failed")
            }
            else -> {
                val list = (t as ContentState)
                presenter.listData = list
                // Invalidation comes after the store, so the next template sees the new data.
                presenter.invalidate()
            }
        }
    }
}
