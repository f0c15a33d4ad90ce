/*
 * Serves as several Rx mappers and one ringing filter, picked by kind, and parses BLF lists from
 * XML. apply indexes parking entries by number for kinds 1 and 5, returns sharedBlfs for kind 2,
 * and reads isLastFirst from ResponseSystemParameters for any other kind; test ignores kind.
 * parseBlfs walks the children of a BLFS element, turns each complete BLF element into a BlfEntry
 * and passes other elements to skipSubtree.
 */
package app.blf

import app.collections.CallState2
import app.shared.CollectionUtils
import app.dialog.NumberParser
import app.blf.SharedParking as ParkingEntry
import app.rx.functions.Function
import app.rx.functions.Predicate
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.ResponseSystemParameters
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class BlfFunction(
    val kind: Int
) : Function<Any, Any?>, Predicate<Any> {

    override fun apply(value: Any): Any? {
        return when (this.kind) {
            1 -> {
                val entries = value as List<ParkingEntry>
                val capacity = CallState2.mapCapacity(CollectionUtils.sizeOrDefault(entries, 10))
                // Whatever mapCapacity returns, the map starts with room for at least 16.
                val result = if (capacity < 16) 16 else capacity
                val resultMap = LinkedHashMap<String, ParkingEntry>(result)
                for (entry in entries) {
                    // A repeated number keeps its first position in the LinkedHashMap order but
                    // takes the later entry's value.
                    resultMap[entry.number] = entry
                }
                resultMap
            }
            2 -> {
                value as MyExtensionInfo
                value.sharedBlfs
            }
            5 -> {
                // The parking slots by number, for the panel's parking keys.
                (value as List<*>).filterIsInstance<app.callflow.Parking>().associateBy { it.number }
            }
            else -> {
                value as ResponseSystemParameters
                value.isLastFirst
            }
        }
    }

    override fun test(blfItem: Any): Boolean {
        val itemStatus = (blfItem as BlfItem).status
        return if (itemStatus != null && itemStatus.isRinging) true else false
    }

    companion object {
        /**
         * PARAMETERS_MAPPER and RESPONSE_MAPPER both reach apply's else branch.
         */
        val PARAMETERS_MAPPER = BlfFunction(0)
        val PARKING_MAP_MAPPER = BlfFunction(1)
        val EXTENSION_INFO_MAPPER = BlfFunction(2)
        val RESPONSE_MAPPER = BlfFunction(3)

        /** The parking slots (a list of Parking) as a map by slot number (kind 5). */
        @JvmField
        val MAPPER = BlfFunction(5)

        /** The ringing check over BLF items (as a Predicate; the kind plays no part there). */
        @JvmField
        val INSTANCE = BlfFunction(4)

        @Throws(IOException::class, XmlPullParserException::class)
        fun parseBlfs(xmlParser: XmlPullParser): ArrayList<BlfEntry> {
            val arrayList = ArrayList<BlfEntry>()
            // The parser must sit on the START_TAG (event 2) of BLFS; otherwise require throws
            // XmlPullParserException.
            xmlParser.require(2, null, "BLFS")
            // Runs until the END_TAG (3) that closes BLFS; text and other events between children
            // are skipped.
            while (xmlParser.next() != 3) {
                if (xmlParser.eventType != 2) {
                    continue
                }
                if (xmlParser.name == "BLF") {
                    xmlParser.require(2, null, "BLF")
                    val attributeValue =
                        xmlParser.getAttributeValue(null as String?, "ID")
                    val blfNumber =
                        xmlParser.getAttributeValue(null as String?, "BLFNo")
                    val number = blfNumber?.let { NumberParser.parseOrNull(it) }
                    val blfType =
                        xmlParser.getAttributeValue(null as String?, "BLFType")
                    val blfTypeId =
                        xmlParser.getAttributeValue(null as String?, "BLFTypeID")
                    val parsedId = blfTypeId?.let { NumberParser.parseOrNull(it) }
                    var blfValue = ""
                    // A TEXT event (4) holds the value; nextTag then moves to the closing tag.
                    if (xmlParser.next() == 4) {
                        blfValue = xmlParser.text
                        xmlParser.nextTag()
                    }
                    // A BLF is dropped without an error if it lacks any attribute, has a BLFNo or
                    // BLFTypeID that does not parse, or has empty text.
                    val blfEntry: BlfEntry? = if (number != null && blfType != null &&
                        parsedId != null && (blfValue as? String)?.isNotEmpty() == true && attributeValue != null
                    ) {
                        // Position is zero-based: if BLFNo parses to 3, the entry's position is 2.
                        BlfEntry(number!! - 1, blfType!!, parsedId, attributeValue, blfValue)
                    } else {
                        null
                    }
                    if (blfEntry != null) {
                        arrayList.add(blfEntry)
                    }
                } else {
                    skipSubtree(xmlParser)
                }
            }
            return arrayList
        }

        @Throws(IOException::class, XmlPullParserException::class)
        fun skipSubtree(parser: XmlPullParser) {
            if (parser.eventType != 2) {
                throw IllegalStateException()
            }
            // Counts nesting and stops on the matching END_TAG; for <a><b/></a> started at a,
            // depth goes 1, 2, 1, 0.
            var depth = 1
            while (depth != 0) {
                val type = parser.next()
                if (type == 2) {
                    depth++
                } else if (type == 3) {
                    depth--
                }
            }
        }
    }
}
