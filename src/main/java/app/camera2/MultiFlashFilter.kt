/*
 * Applies one boolean flag, set at construction, in several operations, and the mode field picks
 * which branch apply and setFlashEnabled take. The flag comes from a constructor argument, from
 * whether a quirk lookup returns an instance, or from flag bits read from the start of a stream
 * buffer. Depending on mode, apply turns an input into a boolean, wraps a list or builds a
 * contact-list state. The capture-request scans check the flag before they look at any request.
 * filterGroupMembers ranks members matching a search query, keeping unregistered ones only when
 * the flag is set. The companion builds a copy of a DisplayModule with flash mode set to 0.
 */
package app.camera2

import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.os.Looper
import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk
import app.bootstrap.ServiceLocator
import app.callhistory.CallHistoryResult
import app.camera.options.CaptureOption
import chat.ui.Assertions
import app.chat.ui.EngineConfig
import app.chats.data.GroupInfo
import app.contacts2.ContactListState
import app.contacts2.ContactsResponse
import app.dispatch.ApiClient
import app.dispatch.CallHistoryItemBuilder
import app.dispatch.Chat
import app.dispatch.ChatMessageItem
import app.dispatch.ConferenceMapper
import app.dispatch.DisplayModule
import app.functions.Function
import app.functions.Function3
import app.functions.Function42
import app.media.ImageLoadingHost
import app.media.RecordingsAdapter
import app.media.UnsupportedStreamException
import app.presence.GroupMember2
import app.presence.GroupMembersData
import app.quirks.QuirkLocator
import app.readonly.EmptyList
import app.collections.ListUtils
import app.storage.LoggingFactory
import app.util.StringUtils
import java.util.Collections
import java.util.Optional

internal class MultiFlashFilter : Function3, Function, Function42 {
    /**
     * Starts false; the Context/Looper constructor never assigns it, so instances built that way
     * keep false.
     */
    private var flashEnabled = false

    // Selects which of the behaviours below this instance provides.
    private val mode: Int

    constructor(z: Boolean, mode: Int) {
        this.mode = mode
        this.flashEnabled = z
    }

    /**
     * The mode is fixed at 12, and the flag is true only when the item reports a
     * Preview3AThreadCrashQuirk instance.
     */
    constructor(flashFilter: ChatMessageItem) {
        this.mode = 12
        this.flashEnabled =
            flashFilter.hasInstanceOf(Preview3AThreadCrashQuirk::class.java)
    }

    constructor(mode: Int) {
        this.mode = mode
        // Modes 13 and 14 query ServiceLocator for their quirk, and every other mode queries
        // QuirkLocator for SurfaceOrderQuirk; the flag is true when the lookup returns non-null.
        when (mode) {
            13 -> {
                this.flashEnabled =
                    ServiceLocator.quirks
                        .getInstanceOf(StillCaptureFlashStopRepeatingQuirk::class.java) != null
            }

            14 -> {
                this.flashEnabled =
                    ServiceLocator.quirks
                        .getInstanceOf(TorchIsClosedAfterImageCapturingQuirk::class.java) != null
            }

            else -> {
                this.flashEnabled =
                    QuirkLocator.quirks
                        .getInstanceOf(SurfaceOrderQuirk::class.java) != null
            }
        }
    }

    constructor(look: Context, engine: Looper, flashFilter: EngineConfig, mode: Int) {
        this.mode = mode
        // Both branches run the same steps: they read applicationContext and configure flashFilter
        // with the looper and a null second argument.
        when (mode) {
            10 -> {
                look.applicationContext
                flashFilter.configure(engine, null)
            }

            else -> {
                look.applicationContext
                flashFilter.configure(engine, null)
            }
        }
    }

    @Throws(UnsupportedStreamException::class)
    constructor(look: ImageLoadingHost, flashFilter: RecordingsAdapter) {
        // The mode is fixed at 8, and the stream type must be 6 or 3 or Assertions.check fails.
        this.mode = 8
        val type = flashFilter.type
        Assertions.check(type == 6 || type == 3)
        val buffer = flashFilter.buffer
        // At most 4 bytes are copied, through a read-only view, so the source buffer's own
        // position is not advanced.
        val minLeft = Math.min(4, buffer.remaining())
        val bArr = ByteArray(minLeft)
        buffer.asReadOnlyBuffer().get(bArr)
        val bitsReader = LoggingFactory(bArr, minLeft)
        // A set first flag gives flashEnabled false, and construction completes normally.
        if (bitsReader.readFlag()) {
            this.flashEnabled = false
            return
        }
        val readBits = bitsReader.readBits(2)
        // If the flag after the two-bit field is set, construction fails with
        // UnsupportedStreamException; the extra flag is read first only when the field is 1 or 2.
        if (bitsReader.readFlag()) {
            if (readBits != 3 && readBits != 0) {
                bitsReader.readFlag()
            }
            bitsReader.skip()
            throw UnsupportedStreamException()
        }
        // Reached only when both checked flags were clear.
        this.flashEnabled = true
    }

    fun setFlashEnabled(z: Boolean) {
        // Mode 9 and every other mode behave the same: the value is written only when it differs.
        when (this.mode) {
            9 -> {
                if (this.flashEnabled != z) {
                    this.flashEnabled = z
                }
            }

            else -> {
                if (this.flashEnabled != z) {
                    this.flashEnabled = z
                }
            }
        }
    }

    override fun test(obj: Any): Boolean {
        // An empty Optional always passes, and a present one passes only while flashEnabled is
        // true; any other argument type fails the cast.
        return !(obj as Optional<*>).isPresent || this.flashEnabled
    }

    /**
     * Returns true only when flashEnabled and flash are both true and some request has FLASH_MODE
     * 2, which is FLASH_MODE_TORCH; requests without FLASH_MODE are skipped. When either flag is
     * false the list is never read, so it may then be null.
     */
    fun hasTorchRequest(flashFilter: ArrayList<*>?, flash: Boolean): Boolean {
        if (this.flashEnabled && flash) {
            for (captureRequest in flashFilter as ArrayList<CaptureRequest>) {
                val key = CaptureRequest.FLASH_MODE
                if (captureRequest.get(key) != null && captureRequest.get(key) as Int == 2) {
                    return true
                }
            }
        }
        return false
    }

    override fun apply(obj: Any?): Any {
        when (this.mode) {
            3 -> {
                // Mode 3 is NAND: false only when both the flag and the input are true, e.g. flag
                // true and input true give false, and flag false gives true.
                return java.lang.Boolean.valueOf(
                    !this.flashEnabled || !(obj as Boolean)
                )
            }

            4 -> {
                // Mode 4 is AND: true only when the flag and the input are both true.
                return java.lang.Boolean.valueOf(
                    this.flashEnabled && (obj as Boolean)
                )
            }

            6 -> {
                // Modes 6 and 7 build the same result, the input list paired with the flag.
                return CallHistoryResult(
                    obj as MutableList<*>,
                    this.flashEnabled
                )
            }

            7 -> {
                return CallHistoryResult(
                    obj as MutableList<*>,
                    this.flashEnabled
                )
            }

            else -> {
                // Every other mode expects a ContactsResponse; the third argument is the inverse
                // of the flag and the fourth is always true.
                val contactsResponse = obj as ContactsResponse
                return ContactListState(
                    contactsResponse.contacts,
                    contactsResponse.isAllLoaded,
                    !this.flashEnabled,
                    true
                )
            }
        }
    }

    /**
     * Returns true only when both flags are true and some request has CONTROL_AE_MODE 2 or 3,
     * which are ON_AUTO_FLASH and ON_ALWAYS_FLASH. Unlike hasTorchRequest, each scanned request
     * must carry the key, because its value is cast to Int directly.
     */
    fun hasAutoFlashRequest(flashFilter: ArrayList<*>?, flash: Boolean): Boolean {
        if (this.flashEnabled && flash) {
            for (captureRequest in flashFilter as ArrayList<CaptureRequest>) {
                val key = CaptureRequest.CONTROL_AE_MODE
                val intValue = captureRequest[key] as Int
                if (intValue == 2 || intValue == 3) {
                    return true
                }
            }
        }
        return false
    }

    override fun filterGroupMembers(
        groupMembers: Any?,
        str: Any?,
        groupInfo: Any?
    ): Any {

        // The query is trimmed and diacritics are stripped, and this normalized form goes into
        // every result.
        val stripDiacritics: String = StringUtils.stripDiacritics((str as String).trim())
        val hasInstance = (groupInfo as GroupInfo).hasValidId()
        val hasGroups = (groupMembers as GroupMembersData).hasGroups()
        // A favorites group without a valid id yields an empty list, whatever the members or
        // query.
        if (!hasInstance && groupInfo.isFavorites) {
            return GroupMembersData(
                EmptyList.INSTANCE,
                hasGroups,
                stripDiacritics
            )
        }
        val length = stripDiacritics.length
        val groupId = groupInfo.groupId
        var items: List<GroupMember2> = groupMembers.items
        // With an empty query and group id -1 no matching runs, and all items go straight to the
        // registration filter.
        if (length != 0 || groupId != -1) {
            val split: List<String> = StringUtils.WHITESPACE.split(stripDiacritics)
            val arrayList = ArrayList<GroupMember2>()
            val arrayList2 = ArrayList<GroupMember2>()
            members@ for (groupMember in items) {
                // With a group id, a member must share the group's bridgeNumber and, when the id
                // is valid, list a group with the same groupId.
                if (groupId != -1) {
                    if (groupMember.bridgeNumber != groupInfo.bridgeNumber) {
                        continue
                    }
                    if (groupInfo.hasValidId()) {
                        val it2: MutableIterator<*> = groupMember.groups.iterator()
                        var matchesGroup = false
                        while (true) {
                            if (!it2.hasNext()) {
                                break
                            }
                            if (groupId == (it2.next() as GroupInfo?)!!.groupId) {
                                matchesGroup = true
                                break
                            }
                        }
                        if (!matchesGroup) {
                            continue
                        }
                    }
                }
                // The match ignores case. startsWith is set when any word starts the first name,
                // last name, lookup key or mobile number. An email hit never sets it. Example:
                // query "55 gm" with mobile 5551 and email a@gmail: "55" is found at 0 and "gm" at
                // 2, so the member goes first.
                var startsWith = false
                val it: Iterator<*> = split.iterator()
                while (it.hasNext()) {
                    val next = it.next() as String
                    val indexOf1: Int =
                        groupMember.firstNameForSearch.indexOf(next, 0, true)
                    val indexOf2: Int =
                        groupMember.lastNameForSearch.indexOf(next, 0, true)
                    val indexOf4: Int =
                        groupMember.mobileNumber.indexOf(next, 0, true)
                    val indexOf5: Int =
                        groupMember.email.indexOf(next, 0, true)
                    val indexOf3: Int =
                        groupMember.lookupKey.indexOf(next, 0, true)
                    if (indexOf1 != -1 || indexOf2 != -1 || indexOf5 != -1 || indexOf3 != -1 || indexOf4 != -1) {
                        if (indexOf1 == 0 || indexOf2 == 0 || indexOf3 == 0 || indexOf4 == 0) {
                            startsWith = true
                        }
                    } else {
                        // A search word that matches no field drops the member.
                        continue@members
                    }
                }
                if (startsWith) {
                    arrayList.add(groupMember)
                } else {
                    arrayList2.add(groupMember)
                }
            }
            // Prefix matches come before other matches, and each part keeps the input order.
            items = ListUtils.concat(arrayList, arrayList2)
        }
        val arrayList3 = ArrayList<GroupMember2>()
        for (groupMember in items) {
            // With flashEnabled every remaining member is kept; otherwise only members whose
            // status is registered.
            if (flashEnabled || groupMember!!.status.isRegistered) {
                arrayList3.add(groupMember)
            }
        }
        return GroupMembersData(
            arrayList3,
            hasGroups,
            stripDiacritics
        )
    }

    companion object {
        fun withFlashOff(availableSources: DisplayModule): DisplayModule {
            // The builder receives c, every ApiClient from a, and b. Then a CaptureOption holding
            // FLASH_MODE 0, which is FLASH_MODE_OFF, is applied, and the snapshot is returned.
            val millisDiff = CallHistoryItemBuilder()
            millisDiff.openCount = availableSources.c
            val it: Iterator<*> = Collections.unmodifiableList(availableSources.a).iterator()
            while (it.hasNext()) {
                val next = it.next() as ApiClient?
                (millisDiff.lock as HashSet<ApiClient?>).add(next)
            }
            millisDiff.applyState(availableSources.b)
            val key =
                CaptureRequest.FLASH_MODE
            val captureOptions: ConferenceMapper = ConferenceMapper.create()
            captureOptions[CaptureOption.of(key)] = 0
            millisDiff.applyState(CaptureOption(0, Chat.build(captureOptions)))
            return millisDiff.snapshot()
        }
    }
}
