// Stand-in for Media3's decoder counters (Media3, served only from Google's repository) under the
// short name the code reads: g dropped buffers, e rendered buffers.
package r1;

public class e_2 {
    public int g;
    public int e;
}
