package app.blf

import android.util.Xml
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser

/** The BLF keys as the panel reads them from the phone-device document's BLFS element. */
@RunWith(RobolectricTestRunner::class)
class BlfParsingTest {
    private fun parse(blfs: String): List<BlfEntry> {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(blfs.reader())
        parser.nextTag()
        return BlfFunction.parseBlfs(parser)
    }

    @Test
    fun keysMissingAPartAreDroppedAndOtherElementsSkippedWhole() {
        val entries = parse(
            """<BLFS>""" +
                """<BLF ID="Anna" BLFNo="3" BLFType="Extension" BLFTypeID="1">101</BLF>""" +
                // no BLFTypeID, a BLFNo that is no number, no value, no ID: each is dropped
                """<BLF ID="" BLFNo="4" BLFType="Extension">102</BLF>""" +
                """<BLF ID="" BLFNo="x" BLFType="Extension" BLFTypeID="1">103</BLF>""" +
                """<BLF ID="" BLFNo="5" BLFType="Extension" BLFTypeID="1"></BLF>""" +
                """<BLF BLFNo="6" BLFType="Extension" BLFTypeID="1">104</BLF>""" +
                // an unknown element is skipped with what it holds, even a BLF inside it
                """<Group><BLF ID="" BLFNo="7" BLFType="Extension" BLFTypeID="1">105</BLF></Group>""" +
                """<BLF ID="" BLFNo="1" BLFType="SharedParking" BLFTypeID="3">SP0</BLF>""" +
                """</BLFS>"""
        )
        // In document order; the place is one less than BLFNo.
        assertEquals(listOf(BlfEntry(2, "Extension", 1, "Anna", "101"), BlfEntry(0, "SharedParking", 3, "", "SP0")), entries)
    }
}
