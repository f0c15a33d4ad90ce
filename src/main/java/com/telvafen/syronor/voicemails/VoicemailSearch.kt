package com.telvafen.syronor.voicemails

import com.telvafen.widget.SearchInput

/** The search text as the user types it (debounced), under the name the voicemail list reads it by. */
internal fun SearchInput.queryTextChanges() = textChanges()
