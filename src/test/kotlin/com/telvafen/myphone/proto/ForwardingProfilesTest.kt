package com.telvafen.myphone.proto

import com.google.protobuf.GeneratedMessageLite
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The forwarding rule choice rests on ForwardingProfiles.getOverride: the boss/secretary rule stands
 * over the profiles while the held profiles carry one. The held message is the first one the server
 * sent, then merged with each update (mergeFrom), so the rule's presence must follow the merges.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardingProfilesTest {
    // Wire form: field 1 action, field 3 the boss/secretary rule (empty).
    private fun message(vararg bytes: Int): ForwardingProfiles =
        GeneratedMessageLite.parseFrom(ForwardingProfiles.getDefaultInstance(), ByteArray(bytes.size) { bytes[it].toByte() })

    @Test
    fun overrideFollowsTheRuleThroughFullAndPartialUpdates() {
        val held = message(0x08, ActionType.FullUpdate.number, 0x1A, 0x00)
        assertTrue(held.getOverride().hasValue())
        held.mergeFrom(message(0x08, ActionType.FullUpdate.number))
        assertFalse("a full update without the rule drops it", held.getOverride().hasValue())
        held.mergeFrom(message(0x08, ActionType.Updated.number))
        assertFalse("an update that leaves the rule out keeps it out", held.getOverride().hasValue())
        held.mergeFrom(message(0x08, ActionType.Updated.number, 0x1A, 0x00))
        assertTrue("an update with the rule brings it", held.getOverride().hasValue())
    }
}
