// Stand-in for androidx.media3.extractor.TrackOutput (Media3, served only from Google's repository)
// under the short name the code gives it: where an extractor writes a track's samples. Nothing
// here calls its members.
package H1;

public interface I_2 {
}
