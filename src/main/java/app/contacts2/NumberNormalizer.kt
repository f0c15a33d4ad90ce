package app.contacts2

import com.telvafen.syronor.contacts.CommunicationInfo

object NumberNormalizer {
    /**
     * Strips every character matched by regexNonNumber, so formatting like spaces or dashes does
     * not affect comparison.
     */
    fun normalize(number: String): String = CommunicationInfo.regexNonNumber.replace(number, "")
}
