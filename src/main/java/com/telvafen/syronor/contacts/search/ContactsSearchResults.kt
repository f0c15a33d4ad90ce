package com.telvafen.syronor.contacts.search

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** The result action when the typed text, not a listed contact, is taken as the number. */
const val ACTION_RAW_INPUT_FROM_CONTACT_LIST = "action_raw_input_from_contact_list"

/**
 * Ends the search with a success result: [action] names what was chosen (a string action, or the
 * keypad event that ended the search) and [data] the chosen contact's uri, if any.
 */
fun Activity.finishWithSuccessAndFilter(action: Any?, data: Uri? = null) {
    val result = Intent()
    if (action is String) result.action = action
    if (data != null) result.data = data
    setResult(Activity.RESULT_OK, result)
    finish()
}
