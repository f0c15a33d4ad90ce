package app.util

import app.text.StringReplacer
import org.jsoup.Jsoup

/**
 * Convert input string as valid html to ordinary string
 *
 * @param [html] the input html
 * @return a text representation of html data
 **/
fun htmlToText(html: String): String {

    val document = Jsoup.parse(html)

    /**
     * Append the target of links whose text has no url
     **/
    document.select("a[href]:not(:contains(http))").forEach {
        // Links whose text holds no url get their href appended, so the target is kept in plain
        // text.
        it.append(" " + it.attr("href"))
    }

    document.select("title").forEach {
        it.remove()
    }

    /**
     * Mark all linebreaks here
     **/
    document.select("br").forEach {
        // Markers are needed because text() collapses whitespace and would lose the line breaks.
        it.append("%BR%")
    }

    /**
     * Mark the end of every paragraph as a linebreak
     **/
    document.select("p").forEach {
        it.append("%BR%")
    }

    val text = document
        .text()
        .replace("%BR%", "\n")

    // The prefix and suffix patterns are applied in this order to the marked text.
    return StringReplacer.suffixPattern.replace(
        StringReplacer.prefixPattern.replace(text, ""),
        ""
    )
}

/**
 * Format input items as ordinary HTML list string
 **/
fun <T> Sequence<T>.toHtmlList(): String =
    "<ul>" + map {
        // Item text is inserted without escaping, so items are taken as HTML.
        it.toString()
    }.joinToString("") {
        "<li>$it</li>"
    } + "</ul>"
