// Stand-in for Android's own contacts provider (authority com.android.contacts), which Robolectric
// does not have: a small SQLite-backed provider with raw contacts (one contact each), their data rows
// and the views the app reads (data rows joined with their raw contact and its name, contacts and
// phone lookup by number). Not in the manifest: tests register it with
// Robolectric.setupContentProvider(SystemContactsProvider::class.java, ContactsContract.AUTHORITY).
package contactsprovider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

/**
 * Keeps its tables in an in-memory SQLite database, since the helper gets no file name, so rows
 * last only while the provider lives; each call picks the table or view from the uri's first path
 * segment and narrows to the id in the second.
 */
class SystemContactsProvider : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT, deleted INTEGER DEFAULT 0)")
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, " +
                    (1..15).joinToString(", ") { "data$it TEXT" } + ")")
                val name = "(SELECT n.data1 FROM data n WHERE n.raw_contact_id = r._id AND n.mimetype = '$NAME')"
                val alt = "(SELECT COALESCE(n.data3 || ', ' || n.data2, n.data1) FROM data n WHERE n.raw_contact_id = r._id AND n.mimetype = '$NAME')"
                db.execSQL("CREATE VIEW view_data AS SELECT d.*, r._id AS contact_id, r.account_name AS account_name, " +
                    "r.account_type AS account_type, $name AS display_name, $alt AS display_name_alt, " +
                    "NULL AS photo_uri, NULL AS photo_thumb_uri FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id")
                db.execSQL("CREATE VIEW view_contacts AS SELECT r._id AS _id, r._id AS contact_id, $name AS display_name, " +
                    "$alt AS display_name_alt, NULL AS photo_uri, NULL AS photo_thumb_uri FROM raw_contacts r")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
        return true
    }

    private fun table(uri: Uri): String = when (uri.pathSegments.firstOrNull()) {
        "raw_contacts" -> "raw_contacts"
        "data" -> "data"
        else -> throw IllegalArgumentException("Unsupported uri $uri")
    }

    /** The selection narrowed to the row id a uri such as data/5 names. */
    private fun byId(uri: Uri, selection: String?, idColumn: String = "_id"): String? {
        val id = uri.pathSegments.getOrNull(1)?.toLongOrNull() ?: return selection
        return "$idColumn = $id" + (if (selection.isNullOrEmpty()) "" else " AND ($selection)")
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val segments = uri.pathSegments
        val cursor = when (segments.firstOrNull()) {
            "phone_lookup" -> {
                // the number matches a phone row when both are equal once spaces, dashes and brackets are gone
                val number = digits(segments.getOrElse(1) { "" })
                val phones = db.query("view_data", arrayOf("_id", "contact_id", "data1"), "mimetype = ?", arrayOf(PHONE), null, null, null)
                val ids = ArrayList<Long>()
                phones.use { while (it.moveToNext()) if (digits(it.getString(2) ?: "") == number) ids.add(it.getLong(1)) }
                db.query("view_contacts", projection, "_id IN (${ids.distinct().joinToString(",").ifEmpty { "-1" }})", null, null, null, sortOrder)
            }
            "contacts" -> db.query("view_contacts", projection, byId(uri, selection), selectionArgs, null, null, sortOrder)
            "data" -> db.query("view_data", projection, byId(uri, selection), selectionArgs, null, null, sortOrder)
            "raw_contacts" -> db.query("raw_contacts", projection, byId(uri, selection), selectionArgs, null, null, sortOrder)
            else -> throw IllegalArgumentException("Unsupported uri $uri")
        }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = db.insertOrThrow(table(uri), null, values ?: ContentValues())
        context!!.contentResolver.notifyChange(uri, null)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update(table(uri), values, byId(uri, selection), selectionArgs).also { context!!.contentResolver.notifyChange(uri, null) }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val table = table(uri)
        // Deleting a raw contact here removes it and its data rows at once, whereas Android's
        // provider marks it deleted for a caller that is not a sync adapter.
        if (table == "raw_contacts") db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE ${byId(uri, selection) ?: "1"})", selectionArgs)
        return db.delete(table, byId(uri, selection), selectionArgs).also { context!!.contentResolver.notifyChange(uri, null) }
    }

    /**
     * Gives null for every uri in this stub, unlike Android's contacts provider, which returns the
     * uri's MIME type.
     */
    override fun getType(uri: Uri): String? = null

    private fun digits(number: String): String = number.filter { it.isDigit() || it == '+' }

    companion object {
        const val NAME = "vnd.android.cursor.item/name"
        const val PHONE = "vnd.android.cursor.item/phone_v2"
    }
}
