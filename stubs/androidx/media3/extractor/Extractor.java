// Stand-in for androidx.media3.extractor.Extractor (Media3, served only from Google's repository):
// the type of the extension extractors that the extractor factory builds by reflection. Nothing
// here calls its members.
package androidx.media3.extractor;

public interface Extractor {
}
