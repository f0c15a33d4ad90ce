// Stand-in for androidx.media3.extractor.Extractor (Media3, served only from Google's repository)
// under the short name the code gives it: the type of the extension extractors that the extractor
// factory builds by reflection. Nothing here calls its members.
package H1;

public interface o_2 {
}
