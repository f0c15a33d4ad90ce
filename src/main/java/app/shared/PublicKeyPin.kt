package app.shared

import okio.ByteString.Companion.toByteString
import java.security.cert.X509Certificate

// Base64 of the SHA-256 hash of the certificate's public key
fun X509Certificate.computePin(): String {
  // Only the DER-encoded public key is hashed, so a reissued certificate with the same key keeps
  // the same pin.
  val sha256 = publicKey.encoded.toByteString().sha256()

  return "sha256/${sha256.base64()}"
}
