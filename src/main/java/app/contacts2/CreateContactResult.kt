/*
 * Holds a created contact together with its avatar, listener and operation status.
 */
package app.contacts2

import android.net.Uri
import app.common.OperationResult
import com.telvafen.syronor.contacts.Contact

data class CreateContactResult(
    val phonebook:EngineListener,
    val contact:Contact,
    val avatar: Uri,
    val status: OperationResult
)
