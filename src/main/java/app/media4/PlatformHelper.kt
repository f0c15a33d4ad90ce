/*
 * Bundles small platform adapters behind single-method interfaces: clearing a list, an identity
 * byte-array cast, the wall clock, creating and starting a MediaCodec, a preference summary, media
 * data sources, a feature-check logger and an always-true predicate. The companion holds static
 * helpers that need no instance. These are a binary search of sorted newline-separated bytes for a
 * dotted name, length-prefixed encoding of protocol names, hex and UTF-8 ByteString builders, and
 * a VM name check. The codec path runs createCodec, then configure, then start, and releases the
 * codec if any step throws.
 */
package app.media4

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import app.bluetooth.BluetoothDeviceMatcher
import app.bytes.BufferedBytes
import app.bytes.ByteString
import app.bytes.HexCodec
import app.codec.CodecController
import app.contacts2.CodecWrapper
import app.functions.Function42
import app.protocol.Protocol
import com.telvafen.syronor.R
import java.io.IOException
import java.nio.charset.StandardCharsets

class PlatformHelper : Function42, CodecFactory, ByteArrayConverter,
    Preference.SummaryProvider<Preference>, FeatureChecker, ListClearer, ExtractorDataSource,
    ValuePredicate, Clock {
    /**
     * The argument must be a MutableList; anything else throws ClassCastException.
     */
    override fun clear2(list: Any) {
        (list as MutableList<*>).clear()
    }

    /**
     * Only casts, so the same array comes back, not a copy.
     */
    override fun apply(value: Any): ByteArray {
        return value as ByteArray
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * codec is declared outside the try so both catch blocks can release it. If createCodec itself
     * throws, codec is still null and nothing is released.
     */
    override fun configureAndStartCodec(config: BluetoothDeviceMatcher): CodecWrapper {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)
            Trace.beginSection("configureCodec")
            val scene = config.surface as Surface?
            var flags = 0
            // The extra flag is set only when there is no output surface, the codec info reports
            // detached-surface support and the device runs API 35 or higher; otherwise flags stays
            // 0.
            if (scene == null && (config.codecInfo as CodecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) {
                // detached-surface configure flag
                flags = flags or 8
            }
            codec.configure(config.mediaFormat as MediaFormat?, scene, config.crypto as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return CodecWrapper(codec, config.codecController as CodecController?)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun identityLong(l: Long): Long {
        return l
    }

    /**
     * The preference must be an EditTextPreference. TextUtils.isEmpty treats null text as empty,
     * so an unset value also shows not_set.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val pref = preference as EditTextPreference
        return if (TextUtils.isEmpty(pref.text)) {
            pref.context.getString(R.string.not_set)
        } else {
            pref.text
        }
    }

    /**
     * value must be a ParcelFileDescriptor; its raw FileDescriptor is what the retriever receives.
     */
    override fun setRetrieverDataSource(retriever: MediaMetadataRetriever, value: Any) {
        retriever.setDataSource((value as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Logs and returns without rethrowing.
     */
    override fun logFeatureCheckError(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    /**
     * value must be a ParcelFileDescriptor; its raw FileDescriptor is what the extractor receives.
     */
    override fun setExtractorDataSource(extractor: MediaExtractor, value: Any) {
        extractor.setDataSource((value as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Accepts every value and ignores the argument.
     */
    override fun test(value: Any): Boolean {
        return true
    }

    companion object {
        @JvmField
        var instance: PlatformHelper? = null
        @JvmField
        var secondaryInstance: PlatformHelper? = null
        @JvmField
        var tertiaryInstance: PlatformHelper? = null

        // Binary search over sorted, newline-separated entries; labels are joined with '.' while comparing.
        @JvmStatic
        fun binarySearchDomain(
            data: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            // low and high are byte offsets bounding the part of data not yet ruled out, and each
            // pass reads the whole line around the midpoint. The search is valid only if the lines
            // are sorted by unsigned byte order and every line, the last one included, ends with a
            // newline, since the forward scan stops only at a newline.
            var low = 0
            var high = data.size
            while (low < high) {
                var mid = (low + high) / 2
                // Walks back to the newline before mid, or to -1 when mid lies in the first line,
                // so lineStart is the first byte of that line.
                while (mid > -1 && data[mid].toInt() != 10) {
                    mid--
                }
                val lineStart = mid + 1
                // probe starts at 1, so the scan assumes the line has at least one byte before its
                // newline.
                var probe = 1
                while (data[lineStart + probe].toInt() != 10) {
                    probe++
                }
                val lineEnd = lineStart + probe
                val pathLen = lineEnd - lineStart
                var dotFlag = 0
                var comparison = 0
                var offset = 0
                var labelPos = labelIndex
                var charIdx = 0
                // Compares the labels from labelIndex onward, joined with '.' (byte 46), against
                // the line one unsigned byte at a time. It stops on the first difference, at the
                // end of the line, or when the last label runs out.
                while (true) {
                    val left = if (dotFlag != 0) {
                        dotFlag = 0
                        46
                    } else {
                        labels[labelPos][charIdx].toInt() and 0xFF
                    }
                    comparison = left - (data[lineStart + offset].toInt() and 0xFF)
                    if (comparison != 0) break
                    offset++
                    charIdx++
                    if (offset == pathLen) break
                    if (labels[labelPos].size == charIdx) {
                        if (labelPos == labels.size - 1) {
                            break
                        }
                        // Once a label ends, the next byte compared is the dot. charIdx becomes -1
                        // so that the increment after the dot step brings it to 0 for the next
                        // label's first byte.
                        labelPos++
                        dotFlag = 1
                        charIdx = -1
                    }
                }
                // A negative difference means the target sorts before this line, so the search
                // continues below it; a positive one continues after its newline.
                if (comparison < 0) {
                    high = mid
                } else if (comparison > 0) {
                    low = lineEnd + 1
                } else {
                    // When one side is a prefix of the other, the counts of bytes left decide, and
                    // fewer label bytes left means the target sorts first. Example: labels
                    // ["a","b"], labelIndex 0, data "a.b\nc\n". The first probe lands on "c"; 'a'
                    // minus 'c' is -2, so high becomes 3. The next probe reads "a.b" and matches
                    // 'a', '.', 'b' with 0 bytes left on each side, so it returns "a.b".
                    val remaining = pathLen - offset
                    var candidate = labels[labelPos].size - charIdx
                    for (t in labelPos + 1 until labels.size) {
                        candidate += labels[t].size
                    }
                    if (candidate < remaining) {
                        high = mid
                    } else if (candidate > remaining) {
                        low = lineEnd + 1
                    } else {
                        return String(data, lineStart, pathLen, StandardCharsets.UTF_8)
                    }
                }
            }
            // Reached when no line equals the joined labels.
            return null
        }

        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            // HTTP_1_0 is dropped by identity, and the other protocols keep their order.
            val requestedProtocols = ArrayList<Protocol>()
            for (protocol in protocols) {
                if (protocol !== Protocol.HTTP_1_0) requestedProtocols.add(protocol)
            }
            val mapped = ArrayList<String>(CollectionUtils.collectionSizeOrDefault(requestedProtocols, 10))
            for (protocol in requestedProtocols) {
                mapped.add(protocol.protocolName)
            }
            return mapped
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val sink = BufferedBytes()
            for (protocol in toProtocolNames(protocols)) {
                // Each name becomes one length byte followed by its UTF-8 bytes. The length is the
                // string's char count, which equals its byte count for ASCII names, so a
                // two-letter name becomes 2 and then its two bytes.
                sink.writeByte(protocol.length)
                sink.writeUtf8(protocol)
            }
            return sink.readByteArray(sink.size)
        }

        @JvmStatic
        fun createCodec(config: BluetoothDeviceMatcher): MediaCodec {
            val info = config.codecInfo as CodecInfo
            // The trace section carries the codec's name, and createByCodecName throws if a codec
            // of that name cannot be created.
            Trace.beginSection("createCodec:" + info.name)
            val codec = MediaCodec.createByCodecName(info.name)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // An odd length throws IllegalArgumentException. Each pair of characters makes one
            // byte, high digit first, so a 6-character string yields 3 bytes.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val high = HexCodec.digitValue(s[i * 2]) shl 4
                val low = HexCodec.digitValue(s[i * 2 + 1])
                // The high digit's value shifted left by 4, plus the low digit's value, gives the
                // byte; sums above 127 wrap to negative values through toByte.
                result[i] = (high + low).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun utf8ByteString(s: String): ByteString {
            val bytes = s.toByteArray(StandardCharsets.UTF_8)
            // The source string is stored in utf8 alongside the encoded bytes.
            return ByteString(bytes).apply {
                utf8 = s
            }
        }

        /**
         * The constant is on the left, so a missing java.vm.name property gives false rather than
         * throwing.
         */
        @JvmStatic
        val isDalvik: Boolean
            get() = "Dalvik" == System.getProperty("java.vm.name")
    }
}
