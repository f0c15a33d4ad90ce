package actions

/**
 * A row view's click listener, by kind (19: a failed contact-creation result's retry button);
 * the same as app.tasks.ClickDispatcher.
 */
typealias RowClickListener = app.tasks.ClickDispatcher
