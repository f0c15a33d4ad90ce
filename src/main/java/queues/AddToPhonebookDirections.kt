package queues

import androidx.navigation.NavDirections
import app.callhistory.AddContactActionArgs

/** The route to the add-contact screen with [number] filled in (the call history's route). */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun AddToPhonebookDirections(number: String): NavDirections =
    AddContactActionArgs().apply { (values as java.util.HashMap<String, Any?>)["number"] = number }
