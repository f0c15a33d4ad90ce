// Stand-in for androidx.media3.decoder.CryptoConfig (Media3, served only from Google's repository)
// under the name the code gives it: what a DRM session hands its decoder; the app plays no
// protected media, so none is made.
package q1;

public interface DecryptionConfig {
}
