package W2

/** The dispatch holder under the short name the launcher builds its dialog host by (kind 28: a context and the HTML tag pattern). */
typealias b_2 = app.dispatch3.DispatchHolder
