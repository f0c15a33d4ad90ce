package app.db

/** The callbacks of a SQLite open helper (androidx.sqlite's SupportSQLiteOpenHelper.Callback). */
typealias OpenHelperCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
