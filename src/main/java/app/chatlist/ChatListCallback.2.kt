package app.chatlist

class ChatListCallback(
    private val binder: ChatListBinder,
    private val tag: Int,
) : ((Any?) -> Unit) {

    /**
     * Tag 0 sets the archived flag, 1 the search text, any other tag requests a reload with Unit.
     */
    override fun invoke(input: Any?) {
        when (tag) {
            0 -> {
                val checked = input as Boolean
                val view = binder.view
                val viewModel = view.viewModel()
                val property = viewModel.archivedState
                property.setValue(checked)
            }
            1 -> {
                val value = input as String
                val view = binder.view
                val viewModel = view.viewModel()
                viewModel.searchTextState.setValue(value)
            }
            else -> {
                val view = binder.view
                val viewModel = view.viewModel()
                val property = viewModel.reloadStream
                property.setValue(Unit)
            }
        }
    }
}
