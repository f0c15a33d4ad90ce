/*
 * Produces one result per index for the chat fragment when called. Index 0 builds a content URI
 * for the photo.jpg file under the app's files directory. Any other index submits the composer's
 * current selection and text, then clears both.
 */
package app.chat2

import android.net.Uri
import app.files.FileProviderBase
import com.telvafen.syronor.chats.ChatFragment
import java.io.File
import java.util.concurrent.Callable

internal class ChatFragmentCallable(val fragment: ChatFragment, val index: Int) : Callable<Any> {
    override fun call(): Any {
        when(this.index) {
            0 -> {
                var uri: Uri? = null
                val context = this.fragment.context
                if (context != null) {
                    // The package name is passed as the third argument next to the photo file; the
                    // URI is built only while the fragment is attached to a context.
                    uri = FileProviderBase.getUriForFile(
                        context,
                        File(context.filesDir, "photo.jpg"),
                        context.packageName,
                    )
                }
                if (uri != null) {
                    return uri
                } else {
                    // A detached fragment gives a null context, so the call fails instead of
                    // returning a null URI.
                    throw IllegalStateException("No context")
                }
            }
            else -> {
                val selectedAction = this.fragment.viewModel.composer
                // Both values are read before the resets below, so they must be set already; a
                // null value makes !! throw. For example, selected index 2 and text "hi" emit the
                // pair (2, "hi").
                selectedAction.actionSubject.onNext(
                    selectedAction.selectedIndex.value!! to selectedAction.editText.value!!
                )

                // Resetting to an empty text and index -1 after the emit leaves the composer
                // cleared for the next entry.
                selectedAction.editText.onNext("")
                selectedAction.selectedIndex.onNext(-1)
                return true
            }

        }

    }
}
