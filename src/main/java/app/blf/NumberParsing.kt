package app.blf

import app.dialog.NumberParser

/** The BLF list's numbers (BLFNo, BLFTypeID) are read as NumberParser.parseIntOrNull reads them. */
internal fun NumberParser.parseOrNull(value: String): Int? = parseIntOrNull(value)
