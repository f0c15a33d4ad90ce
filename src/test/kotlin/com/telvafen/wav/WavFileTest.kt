/*
 * Checks WavFile.convertAdpcmToPcm by building WAV files in memory and reading the converted
 * output back from a temporary file. wav() writes a RIFF header, a fmt chunk and a data chunk with
 * the chosen format, channels, bits and block alignment. convert() runs the conversion into a file
 * and wraps its bytes little-endian for checks at fixed offsets. The tests trace IMA ADPCM
 * decoding to known samples, check that PCM bytes pass through unchanged, and expect
 * WavFileException for broken headers or short data.
 */
package com.telvafen.wav

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** WavFile turns an IMA ADPCM (or PCM) WAV into a PCM WAV (ADPCM as 16 bits), reading and checking the header on the way. */
class WavFileTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun wav(format: Int, extra: ByteArray, data: ByteArray, bits: Int = 4, blockAlign: Int = 8,
                    channels: Int = 1, cbSize: Boolean = true): ByteArray {
        // The fmt body is 16 bytes, plus 2 for cbSize and the extra bytes when cbSize is set. The
        // sample rate is 8000 and the byte-rate field 4000. The IMA cases pass the extra bytes 9,
        // 0, the samples-per-block count 9 as a little-endian short.
        val fmt = ByteBuffer.allocate((if (cbSize) 18 else 16) + extra.size).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(format.toShort()).putShort(channels.toShort()).putInt(8000).putInt(4000).putShort(blockAlign.toShort())
            .putShort(bits.toShort()).apply { if (cbSize) putShort(extra.size.toShort()).put(extra) }.array()
        val out = ByteArrayOutputStream()
        // Every chunk is its four-character id, then its body length as a little-endian int, then
        // the body.
        fun chunk(id: String, body: ByteArray) {
            out.write(id.toByteArray())
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(body.size).array())
            out.write(body)
        }
        out.write("RIFF".toByteArray())
        // The RIFF length counts everything after itself: "WAVE" plus each chunk's 8-byte header
        // and body. For the mono IMA case that is 4 + 8 + 20 + 8 + 8 = 48.
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(4 + 8 + fmt.size + 8 + data.size).array())
        out.write("WAVE".toByteArray())
        chunk("fmt ", fmt)
        chunk("data", data)
        return out.toByteArray()
    }

    private fun convert(input: ByteArray): ByteBuffer {
        val file = folder.newFile()
        // use closes the output before the file is read back.
        RandomFileOutputStream(file).use { WavFile.convertAdpcmToPcm(it, ByteArrayInputStream(input)) }
        return ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
    }

    @Test
    fun imaAdpcmBlockBecomesPcmWithPatchedLengthsAndBadHeadersAreRefused() {
        // One block: the header sample 1000 (step index 0), then the codes 4, 0, 0, 0, 0, 0, 0, 0.
        val block = byteArrayOf(0xE8.toByte(), 0x03, 0, 0, 0x04, 0, 0, 0)
        val out = convert(wav(0x11, byteArrayOf(9, 0), block))
        assertEquals("RIFF", String(out.array(), 0, 4))
        // The output RIFF length is the total size minus the 8 bytes of "RIFF" and the length
        // field itself.
        assertEquals(out.capacity() - 8, out.getInt(4))
        assertEquals("WAVEfmt ", String(out.array(), 8, 8))
        // The output fmt chunk is 18 bytes, so the data chunk header starts at 20 + 18 = 38 and
        // the samples start at 46.
        assertEquals(18, out.getInt(16))
        assertEquals(listOf(1, 1), listOf(out.getShort(20).toInt(), out.getShort(22).toInt()))  // PCM, mono
        // The byte rate of 16000 is 8000 samples a second × 1 channel × 2 bytes.
        assertEquals(listOf(8000, 16000), listOf(out.getInt(24), out.getInt(28)))
        assertEquals(16, out.getShort(34).toInt())
        assertEquals("data", String(out.array(), 38, 4))
        // 9 samples of 16 bits make 18 data bytes.
        assertEquals(18, out.getInt(42))
        val samples = (0 until 9).map { out.getShort(46 + 2 * it).toInt() }
        // The header sample comes first, and each code byte gives its low nibble first. With step
        // 7, code 4 adds 7 (1007) and raises the step index by 2, to step 9. Code 0 then adds 9 >>
        // 3 = 1 (1008) and lowers the index to step 8, which adds 1 (1009). Step 7 then adds 0, so
        // the rest stay 1009.
        assertEquals(listOf(1000, 1007, 1008, 1009, 1009, 1009, 1009, 1009, 1009), samples)

        // PCM data is copied as it is.
        val pcm = convert(wav(1, ByteArray(0), byteArrayOf(1, 2, 3, 4), bits = 16, blockAlign = 2))
        // These samples also start at offset 46, and the four bytes appear there unchanged.
        assertEquals(listOf<Byte>(1, 2, 3, 4), (46 until 50).map { pcm.get(it) })

        val bad = listOf(
            wav(0x11, byteArrayOf(9, 0), block).also { it[0] = 'X'.code.toByte() },   // not RIFF
            wav(2, byteArrayOf(9, 0), block),                                          // MS ADPCM
            wav(0x11, ByteArray(0), block),                                            // IMA without its extra size
            wav(0x11, byteArrayOf(9, 0), block, blockAlign = 2),                       // block too small
            wav(0x11, byteArrayOf(9, 0), block).let { it.copyOf(it.size - 4) },                // data shorter than its chunk
        )
        // Each malformed input must throw WavFileException rather than produce output.
        for (input in bad) assertThrows(WavFileException::class.java) { convert(input) }
    }

    @Test
    fun stereoImaAdpcmBlockDecodesEachChannelFromItsOwnHeaderIntoInterleavedSamples() {
        // Left header 1000, right header -2000 (step index 0 each), then 4 code bytes of each: 4, 0, 0, ...
        val block = byteArrayOf(0xE8.toByte(), 0x03, 0, 0, 0x30, 0xF8.toByte(), 0, 0, 0x04, 0, 0, 0, 0x04, 0, 0, 0)
        // A stereo block holds one 4-byte header per channel, then 4 code bytes for the left
        // channel and 4 for the right, giving 8 codes per channel.
        val out = convert(wav(0x11, byteArrayOf(9, 0), block, blockAlign = 16, channels = 2))
        // Two channels of 16 bits give a block align of 4 and a byte rate of 8000 × 4 = 32000.
        assertEquals(listOf(2, 32000, 4), listOf(out.getShort(22).toInt(), out.getInt(28), out.getShort(32).toInt()))
        assertEquals(36, out.getInt(42))
        val left = listOf(1000, 1007, 1008, 1009, 1009, 1009, 1009, 1009, 1009)
        val samples = (0 until 18).map { out.getShort(46 + 2 * it).toInt() }
        // The right channel decodes the same codes from step index 0, so it follows the left
        // channel offset by -3000 (-2000, -1993, …); the output alternates left and right samples.
        assertEquals(left.flatMap { listOf(it, it - 3000) }, samples)
    }

    @Test(timeout = 10000)
    fun riffSizeCountingMoreThanTheChunksStopsAtTheEndOfTheStream() {
        val input = wav(0x11, byteArrayOf(9, 0), byteArrayOf(0xE8.toByte(), 0x03, 0, 0, 0x04, 0, 0, 0))
        // The correct RIFF length is size - 8, so writing size claims 8 more bytes than exist. The
        // timeout fails the test if reading waits for those bytes instead of stopping.
        ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN).putInt(4, input.size)   // 8 bytes more than the file holds
        // Despite the inflated length, the data chunk still converts to its 18 bytes.
        assertEquals(18, convert(input).getInt(42))
    }

    @Test
    fun plainPcmWithA16ByteFmtChunkKeepsItsSampleSize() {
        // The usual PCM header has no cbSize field; 8-bit stereo makes a 2-byte frame.
        val out = convert(wav(1, ByteArray(0), byteArrayOf(1, 2, 3, 4), bits = 8, blockAlign = 2, channels = 2, cbSize = false))
        // The 8-bit stereo input keeps 8 bits, a block align of 2 and a byte rate of 8000 × 2 =
        // 16000, rather than being widened. Its samples still sit at 46, so the output fmt chunk
        // is 18 bytes here too.
        assertEquals(listOf(16000, 2, 8), listOf(out.getInt(28), out.getShort(32).toInt(), out.getShort(34).toInt()))
        assertEquals(listOf<Byte>(1, 2, 3, 4), (46 until 50).map { out.get(it) })
    }
}
