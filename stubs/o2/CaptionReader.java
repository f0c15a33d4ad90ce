// Stand-in for a Media3 closed-caption reader (Media3, served only from Google's repository) under
// the short name the code gives it: the track outputs that caption bytes go to.
package o2;

public class CaptionReader {
    public Object[] outputs = new Object[0];
}
