package app.util

import java.io.File

/** [ensureDirectory] in the form called on the directory itself. */
fun File.ensureDirectory() = ensureDirectory(this)
