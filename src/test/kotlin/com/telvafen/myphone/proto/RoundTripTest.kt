/*
 * Checks that the protocol's generated messages keep their values and their field presence through
 * serialization. The first test builds a lookup request, wraps it in a GenericMessage and parses
 * it back. It checks that the parsed copy is a different object, equal in value, hash and
 * re-serialized bytes. The other tests parse small wire payloads, merge them with applyUpdate or
 * build requests, and check has-flags, cleared fields and null setters.
 */
package com.telvafen.myphone.proto

import java.io.ByteArrayInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** A message survives toByteArray -> parseFrom through the message runtime and equals the original. */
class RoundTripTest {

    @Test
    fun lookupRequestInsideGenericMessageSurvivesBytes() {
        // string, int, bool and a repeated enum field
        val builder = RequestLookupContactNew.newBuilder()
        // copyOnWrite gives the builder its own instance, so the static setters below change only
        // this request, and build() returns it.
        builder.copyOnWrite()
        val request = builder.instance as RequestLookupContactNew
        RequestLookupContactNew.setInput(request, "alice")
        RequestLookupContactNew.setCount(request, 25)
        RequestLookupContactNew.setOffset(request, 3)
        RequestLookupContactNew.setGroupBy(request, true)
        RequestLookupContactNew.addSources(request, ContactSource.CS_Extension)
        val lookup = builder.build() as RequestLookupContactNew

        // nested message, with the id in an int field
        val message = GenericMessage.fromMessage(lookup)

        val bytes = message.toByteArray()
        val parsed = GenericMessage.parseFrom(ByteArrayInputStream(bytes))

        // Parsing must make a new object; equality must come from value, not from identity.
        assertNotSame(message, parsed)
        assertEquals(message, parsed)
        assertEquals(message.hashCode(), parsed.hashCode())
        assertEquals(560, parsed.messageId)
        // Serializing again gives the same bytes, so the wire form is stable and nothing is added
        // or lost.
        assertArrayEquals(bytes, parsed.toByteArray())
        // The inner request also survives on its own parser, outside the GenericMessage wrapper.
        val parsedLookup = lookup.parserForType.parseFrom(lookup.toByteArray())
        assertEquals(lookup, parsedLookup)
    }

    @Test
    fun groupsTellIsConnectedFromIsAllowed() {
        // a full update with only isConnected (field 6), then an update with only isAllowed = false (field 7)
        val stored = Groups.getDefaultInstance().parserForType.parseFrom(byteArrayOf(0x08, 1, 0x30, 1)) as Groups
        val update = Groups.getDefaultInstance().parserForType.parseFrom(byteArrayOf(0x08, 3, 0x38, 0)) as Groups
        // Presence follows only the fields that were in the bytes: each message has one of the two
        // flags.
        assertTrue(stored.hasIsConnected())
        assertFalse(stored.hasIsAllowed())
        assertFalse(update.hasIsConnected())
        assertTrue(update.hasIsAllowed())

        // applyUpdate keeps the stored field that the update leaves out and takes the update's
        // field.
        stored.applyUpdate(update)
        assertTrue(stored.hasIsConnected())
        assertTrue(stored.hasIsAllowed())
        // The update's false is taken as a value, not dropped as a default, because its presence
        // was set.
        assertFalse(stored.isAllowed)
    }

    @Test
    fun conversationRemovedTellsWhetherItCarriesTheId() {
        val idOnly = NotificationConversationRemoved.getDefaultInstance().parserForType.parseFrom(byteArrayOf(0x08, 7)) as NotificationConversationRemoved
        val takerOnly = NotificationConversationRemoved.getDefaultInstance().parserForType.parseFrom(byteArrayOf(0x12, 0)) as NotificationConversationRemoved
        assertTrue(idOnly.hasIdConversation())
        assertEquals(7, idOnly.idConversation)
        assertFalse(takerOnly.hasIdConversation())
        // Carrying only the taken-by field leaves the id absent; the id is not read as a present
        // zero.
        assertTrue(takerOnly.hasTakenBy())
    }

    @Test
    fun clearedPrivateNameIsNotSentAsPresent() {
        val builder = RequestCreateConversation.newBuilder()
        builder.copyOnWrite()
        val request = builder.instance as RequestCreateConversation
        RequestCreateConversation.setParty(request, "alice")
        RequestCreateConversation.clearPrivateName(request)
        val cleared = builder.build() as RequestCreateConversation

        // The bytes equal a request built with one field only, so a cleared private name writes no
        // empty field.
        assertArrayEquals(requestCreateConversation { chatKey = "alice" }.toByteArray(), cleared.toByteArray())
    }

    @Test
    fun conferenceChangeRefusesNullSourceAndDestinationWhereTheyAreSet() {
        // The DSL setters refuse null with NullPointerException instead of storing it.
        assertThrows(NullPointerException::class.java) {
            RequestChangeConferenceKt.Dsl(RequestChangeConference.newBuilder()).setSource(null)
        }
        assertThrows(NullPointerException::class.java) {
            RequestChangeConferenceKt.Dsl(RequestChangeConference.newBuilder()).setDestination(null)
        }
    }
}
