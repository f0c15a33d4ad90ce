package app.dispatch

import android.net.Uri

/**
 * One content-provider query as ContactsQueryBuilder plans it: what ContentResolver.query takes,
 * the table [uri], the [projection] columns, the [selection] with its [selectionArgs] (bound as
 * parameters, never pasted into the text) and the [sortOrder] (null for the provider's order).
 */
class ContentQuery(
    val uri: Uri,
    val projection: Array<String>,
    val selection: String,
    val selectionArgs: Array<String?>?,
    val sortOrder: String?
) {
    override fun toString(): String =
        "ContentQuery(uri=$uri, projection=${projection.contentToString()}, selection=$selection, " +
            "selectionArgs=${selectionArgs?.contentToString()}, sortOrder=$sortOrder)"
}
