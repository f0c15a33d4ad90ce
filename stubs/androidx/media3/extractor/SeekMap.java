// Stand-in for androidx.media3.extractor.SeekMap (Media3, served only from Google's repository):
// where in a stream each time lies. Nothing here calls its members.
package androidx.media3.extractor;

public interface SeekMap {
}
