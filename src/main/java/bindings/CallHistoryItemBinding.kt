package bindings

/** The call history row's views under the name the adapter builds them with. */
typealias CallHistoryItemBinding = app.platform.CallHistoryRowViews
