package files

import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Single

/** Resolves a picked content Uri to its MIME type (empty when the resolver does not know it). */
object UriReader {
    @JvmStatic
    fun read(context: Context, uri: Uri): Single<Any> =
        Single.fromCallable { context.contentResolver.getType(uri) ?: "" }
}
