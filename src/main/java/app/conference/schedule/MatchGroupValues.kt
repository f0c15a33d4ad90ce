package app.conference.schedule

import java.util.regex.Matcher

/**
 * The group values of a regex match, read on demand from the matcher that a kind-5
 * [ContactSyncProcessor] holds as its target: index 0 is the whole match, an unmatched group
 * reads as "".
 */
class MatchGroupValues(val owner: Any?) : AbstractList<String>() {

    private val matcher: Matcher
        get() = (owner as ContactSyncProcessor).target as Matcher

    override val size: Int
        get() = matcher.groupCount() + 1

    override fun get(index: Int): String = matcher.group(index) ?: ""
}
