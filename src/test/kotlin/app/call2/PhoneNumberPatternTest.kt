/*
 * Checks the PhoneNumberPattern regexes: which characters are stripped, and which strings
 * SIP_PREFIX and DIALABLE_NUMBER match.
 */
package app.call2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PhoneNumberPatternTest {
    @Test
    fun dialableCharsAndSeparatorsAreStrippedAndSpeedDialCodesRecognised() {
        // DIALABLE_CHARS strips the space, the parentheses and the dash but not the x, which the
        // second replace removes.
        assertEquals("+44*12#", "+44 (*12#)-x".replace(PhoneNumberPattern.DIALABLE_CHARS(), "").replace("x", ""))
        // SEPARATORS strips the plus, the no-break space and the parentheses, leaving the digits.
        assertEquals("4420", "+44\u00A0(20)".replace(PhoneNumberPattern.SEPARATORS(), ""))
        assertTrue(PhoneNumberPattern.SIP_PREFIX().matches(" Sp12 "))
        assertFalse(PhoneNumberPattern.SIP_PREFIX().matches("sp"))
        assertTrue(PhoneNumberPattern.DIALABLE_NUMBER().matches("+1(555)*#"))
        assertFalse(PhoneNumberPattern.DIALABLE_NUMBER().matches("555 12"))
    }
}
