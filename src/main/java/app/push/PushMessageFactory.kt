/*
 * Turns the string map of a PUSH message into typed events. build picks the event kind from which
 * keys are present and hands the map to one parser. Each parser reads its own fields and also
 * calls parseSubscription and parseCaller, which read keys shared by every kind and live on the
 * companion. Missing or bad numeric fields mostly fall back to defaults such as -1 or 0. A missing
 * or bad timestamp or an unknown reason throws instead, and build catches, logs and turns that
 * into null.
 */
package app.push

import app.dialog.NumberParser
import app.chat2.MediaType as AttachmentType
import app.readonly.ReadOnlyLists
import app.duration.DurationConverter
import app.util.FileTypeMapper
import app.util.parseSecureUrl
import app.shared.formatErrorMessage
import com.telvafen.myphone.proto.FileType
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.time.DurationUnit

class PushMessageFactory(
    private val log: Logger,
    private val asserts: Asserts
) {

    /**
     * Missed-call times arrive as 14 digits (year, month, day, hour, minute, second) with no zone,
     * so the formatter's UTC zone is the one the parsed ZonedDateTime carries.
     */
    private val timeFormatter = DateTimeFormatter
        .ofPattern("yyyyMMddHHmmss")
        .withZone(ZoneOffset.UTC)

    /**
     * Text that is not a number becomes code -1, and if fromValue gives null the !! throws, so any
     * failure is logged and yields FT_Uknown rather than failing the whole message.
     */
    private fun parseFileType(fileType: String): FileType {
        return try {
            val code = NumberParser.parseIntOrDefault(-1, fileType)
            FileType.fromValue(code)!!
        } catch (e: Throwable) {
            log.e(tag) { e.formatErrorMessage("parseFileType failed", true) }
            FileType.FT_Uknown
        }
    }

    fun parseMessageEvent(params: Map<String, String>): Chat {
        // Only positive ids are kept: a missing, non-numeric, zero or negative msgid gives -1,
        // e.g. "0" becomes -1.
        val messageId = params["msgid"]
            ?.let(NumberParser::parseIntOrNull)
            ?.takeIf { it > 0 }
            ?: -1

        // Unlike msgid, any parsed cnvid is kept, even zero or negative; only a missing or
        // non-numeric value becomes -1.
        val conversationId = params["cnvid"]
            ?.let(NumberParser::parseIntOrNull)
            ?: -1

        // Zero is a valid count here; a negative, missing or non-numeric newcnv becomes -1.
        val unreadConversations = params["newcnv"]
            ?.let(NumberParser::parseIntOrNull)
            ?.takeIf { it >= 0 }
            ?: -1

        val file: PushFile? = ReadOnlyLists.keysOf("filetype", "duration", "filesize", "preview").let { attachments ->
            when {
                attachments.isEmpty() -> null
                // An attachment is built as soon as any one of the listed keys is present, so the
                // absent ones fall back to the defaults below.
                attachments.any { it in params } -> {
                    val type = params["filetype"]

                    val preview = params["preview"] ?: ""
                    // Without filetype the type is AttachmentType.Unknown; otherwise the proto
                    // FileType is mapped to the chat media type.
                    val fileType = if (type == null) AttachmentType.Unknown else parseFileType(type).let(FileTypeMapper::map)
                    // A missing or non-numeric size is 0.
                    val fileSize = params["filesize"]?.let { size -> size.toLongOrNull() ?: 0L } ?: 0L
                    // The value is read as milliseconds; missing or non-numeric gives a zero
                    // duration.
                    val duration = params["duration"]?.let { value -> value.toLongOrNull() ?: 0L} ?: 0L

                    PushFile(
                        type = fileType,
                        size = fileSize,
                        previewUrl = preview,
                        duration = DurationConverter.convert(duration, DurationUnit.MILLISECONDS)
                    )
                }
                else -> null
            }
        }

        val show = params["show"] ?: ""
        val caller = parseCaller(params)
        val subscription = parseSubscription(params)

        return Chat(
            subscriptionData = subscription,
            person = caller,
            text = show,
            conversationId = conversationId,
            messageId = messageId,
            unreadConversations = unreadConversations,
            file = file,
        )
    }

    /**
     * Both a missing and an unparseable missedat throw IllegalArgumentException, which build turns
     * into null.
     */
    fun parseMissedCall(params: Map<String, String>): MissedCall {
        val time = params["missedat"] ?: throw IllegalArgumentException("timestamp cannot be null")
        val dateTime = try {
            ZonedDateTime.parse(time, timeFormatter)!!
        } catch (e: Exception) {
            log.e(tag) { e.formatErrorMessage("Failed to parse date/time", true) }
            throw IllegalArgumentException("Failed to parse timestamp")
        }
        val subscription = parseSubscription(params)
        val caller = parseCaller(params)

        // A missing or non-numeric misscnt counts as 0, while any negative count is clamped to -1,
        // e.g. "-5" gives -1.
        val missedCalls = NumberParser
            .parseIntOrDefault(0, params["misscnt"])
            .let { if (it < 0) -1 else it }
        return MissedCall(
            subscriptionData = subscription,
            person = caller,
            missedCalls = missedCalls,
            timestamp = dateTime
        )
    }

    /**
     * Turns a PUSH message's data into its event: a "missedat" time makes a missed call, a
     * message or conversation id a chat message, a "reason" a call start or stop, and anything
     * else only refreshes the subscription. A message that fails to parse gives null.
     */
    fun build(priority: Int, params: Map<String, String>): PushEvent? {
        return try {
            val event: PushEvent = when {
                // Order matters: a message carrying missedat is a missed call even if it also has
                // msgid or cnvid, and reason is only looked at when none of those keys is present.
                params.containsKey("missedat") -> parseMissedCall(params)
                params.containsKey("msgid") || params.containsKey("cnvid") -> parseMessageEvent(params)
                params.containsKey("reason") -> parseConnectionEvent(params)
                else -> SubscriptionUpdate(parseSubscription(params))
            }
            log.d(tag) { "PUSH event (priority $priority): $event" }
            event
        } catch (e: Exception) {
            log.e(tag) { e.formatErrorMessage("Failed to parse PUSH message", true) }
            null
        }
    }

    companion object {
        private val tag = "Softclient." + "PushMessageFactory"

        /**
         * Absent caller fields become empty strings, so a Contact2 is always built.
         */
        fun parseCaller(params: Map<String, String>): Contact2 {
            val number = params["callerid"] ?: ""
            val name = params["callername"] ?: ""
            val image = params["image"] ?: ""

            return Contact2(
                name = name,
                number = number,
                photo = image
            )
        }

        fun parseSubscription(params: Map<String, String>): SubscriptionData {
            // A missing or non-numeric ver gives version 0, and a missing inst gives an empty
            // instance id.
            val version = NumberParser.parseIntOrDefault(0, params["ver"])
            val instanceId = params["inst"] ?: ""
            // Callbacks are collected from f1 then f2 into a set, so two equal urls count once; a
            // blank value, or one parseSecureUrl rejects, is skipped.
            val callbacks = buildSet<app.dispatch4.SecureUrl> {
                var m = params["f1"]

                m?.trim()?.ifEmpty { null }?.let { value ->
                    val url = when {
                        value.contains("://") -> value
                        else -> "https://$value"
                    }

                    url.parseSecureUrl()?.let { add(it) }
                }

                m = params["f2"]

                // f2 goes through the same trimming, scheme and parsing rules as f1.
                m?.trim()?.ifEmpty { null }?.let { value ->
                    val url = when {
                        value.contains("://") -> value
                        else -> "https://$value"
                    }

                    url.parseSecureUrl()?.let { add(it) }
                }
            }

            return SubscriptionData(
                version = version,
                instanceId = instanceId,
                callback = callbacks
            )
        }

        fun parseConnectionEvent(params: Map<String, String>): Call2 {
            val subscription = parseSubscription(params)
            val caller = parseCaller(params)
            val replaces = params["replaces"] ?: ""
            val connId = params["connid"]

            // A missing or non-numeric connid leaves the local connection id null.
            val connectionId: Int? = connId?.let(NumberParser::parseIntOrNull)

            // Only "0" and "1" are accepted; any other or missing reason throws, so build yields
            // null for the message.
            val reason = when (params["reason"]) {
                "0" -> CallReason.Start
                "1" -> CallReason.Stop
                else -> throw IllegalArgumentException("unknown reason")
            }

            return Call2(
                subscriptionData = subscription,
                person = caller,
                replaces = replaces,
                localConnectionId = connectionId,
                reason = reason
            )
        }
    }
}
