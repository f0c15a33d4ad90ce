package files

import android.net.Uri
import app.push.CallbackHandler
import com.telvafen.syronor.chats.ShareFragment

/**
 * Shares text or files with a contact from the share screen: opens (or creates) the conversation
 * with the contact and sends the files there, or opens it with the text (CallbackHandler kind 8).
 */
class FileTransferManager(private val fragment: ShareFragment) {

    fun share(contact: Any?, text: String, uris: Array<Uri>) {
        CallbackHandler(8, fragment, uris, text).accept(contact)
    }
}
