// Stand-in for androidx.media3.extractor.ExtractorOutput (Media3, served only from Google's
// repository) under the short name the code gives it: n gives the output of a track (id, type),
// e says that all tracks are known, m hands over the stream's seek map.
package H1;

public interface q_2 {
    I_2 n(int id, int type);

    void e();

    void m(C_2 seekMap);
}
