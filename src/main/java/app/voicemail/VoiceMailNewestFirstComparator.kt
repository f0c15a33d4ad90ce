package app.voicemail

import com.telvafen.myphone.proto.DateTime
import com.telvafen.myphone.proto.VoiceMail

/**
 * The order of the voicemail list: newest first, by the time each voicemail was received
 * (year down to second); a voicemail without a time goes last.
 */
class VoiceMailNewestFirstComparator : Comparator<Any?> {

    override fun compare(lhs: Any?, rhs: Any?): Int =
        // Swapped (rhs before lhs) so that later receive times sort first.
        compareTimes((rhs as VoiceMail).receivedAt, (lhs as VoiceMail).receivedAt)

    private fun compareTimes(a: DateTime?, b: DateTime?): Int {
        if (a == null) return -1
        if (b == null) return 1
        return compareValuesBy(a, b, { it.year }, { it.month }, { it.day }, { it.hour }, { it.minute }, { it.second })
    }
}
