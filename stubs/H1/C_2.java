// Stand-in for androidx.media3.extractor.SeekMap (Media3, served only from Google's repository)
// under the short name the code gives it: where in a stream each time lies. Nothing here calls
// its members.
package H1;

public interface C_2 {
}
