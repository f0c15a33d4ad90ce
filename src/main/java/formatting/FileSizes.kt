package formatting

import app.dialog.ContactFieldFactory

/** A chat file's size in bytes as its row shows it ("12Mb", "512Kb", "80b"). */
fun Long.fileSizeToString(): String = ContactFieldFactory.formatSize(this)
