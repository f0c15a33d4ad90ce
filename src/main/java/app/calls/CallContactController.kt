package app.calls

import app.contacts2.CurrentCallContactPresenter

/** The current call's contact presenter in its role as the controller of its refreshes. */
typealias CallContactController = CurrentCallContactPresenter
