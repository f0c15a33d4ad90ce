// Stand-in for media3's CryptoInfo (androidx.media3.decoder, AndroidX, not served here): the
// encryption data of one sample, with the platform form the codec is queued with.
package decoder

import android.media.MediaCodec

class CryptoData {
    @JvmField
    val frameworkCryptoInfo: MediaCodec.CryptoInfo = MediaCodec.CryptoInfo()
}
