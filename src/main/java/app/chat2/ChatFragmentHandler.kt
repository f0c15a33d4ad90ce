package app.chat2

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Answers of the chat screen's requests, picked by [kind]: 10 opens the camera to take a photo
 * into the file behind the given uri; the screen sends the photo once the camera returns.
 */
class ChatFragmentHandler(private val fragment: ChatFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            10 -> {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, value as Uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivityForResult(intent, ChatFragment.CAMERA_REQUEST)
            }
            else -> throw IllegalStateException("Unknown chat screen handler $kind")
        }
    }
}
