/*
 * Small function objects keyed by kind: file check, file length, HTML list item and pass-through
 * string; an argument of the wrong type fails with ClassCastException at the cast.
 */
package app.dispatch4

import java.io.File

class FileOp(private val kind: Int) : (Any) -> Any {

    companion object {
        val IS_FILE = FileOp(0)
        val LENGTH = FileOp(1)
        val HTML_ITEM = FileOp(2)
        val IDENTITY = FileOp(3)
    }

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> return (p1 as File).isFile
            1 -> return (p1 as File).length()
            2 -> return "<li>&nbsp;${p1 as String}</li>"
            else -> return p1 as String
        }
    }
}
