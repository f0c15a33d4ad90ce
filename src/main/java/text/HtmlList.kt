package text

/**
 * The lines as an HTML numbered list, for a dialog that shows steps to follow in order
 * ("<ol><li>first</li><li>second</li></ol>"). The lines are put in as they are, so they may hold
 * markup of their own.
 */
fun toHtmlList(lines: Sequence<String>): String =
    lines.joinToString(separator = "", prefix = "<ol>", postfix = "</ol>") { "<li>$it</li>" }
