// Stand-in for androidx.media3.extractor.TrackOutput (Media3, served only from Google's repository):
// where an extractor writes a track's samples. Nothing here calls its members.
package androidx.media3.extractor;

public interface TrackOutput {
}
