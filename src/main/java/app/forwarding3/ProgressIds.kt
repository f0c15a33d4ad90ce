package app.forwarding3

import app.recording.Progress

/** The recording a download's progress belongs to, as IdPredicateFunction's kind 4 matches it. */
internal val Progress.id: Int get() = recId
