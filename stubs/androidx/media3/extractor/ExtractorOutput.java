// Stand-in for androidx.media3.extractor.ExtractorOutput (Media3, served only from Google's
// repository): track gives the output of a track (id, type), endTracks says that all tracks are
// known, seekMap hands over the stream's seek map.
package androidx.media3.extractor;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
