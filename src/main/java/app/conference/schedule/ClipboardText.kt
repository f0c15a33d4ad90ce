package app.conference.schedule

import app.dialog.ClipboardCopier

/** Copies [text] to the clipboard (with the copier's toast), as the schedule screen's link copy asks. */
fun ClipboardCopier.copyText(text: String) = copyToClipboard(text)
