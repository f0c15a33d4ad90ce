package spinner

/** The selected position of a spinner: the same as [app.widgets.ItemSelectionObservable]. */
typealias SpinnerSelectionSource = app.widgets.ItemSelectionObservable
