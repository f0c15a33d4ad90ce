// Stand-in for androidx.media3.decoder.CryptoConfig (Media3, served only from Google's repository):
// what a DRM session hands its decoder; the app plays no protected media, so none is made.
package androidx.media3.decoder;

public interface CryptoConfig {
}
