// Stand-in for a Media3 codec info (Media3, served only from Google's repository) under the short
// name the code reads: b is the codec's MIME type; c and d say whether it handles a format. No
// codec is listed here, so none handles any format.
package w1;

import androidx.media3.common.b_2;

public class l_2 {
    public String b;

    public boolean c(b_2 format, boolean checkPerformance) {
        return false;
    }

    public boolean d(b_2 format) {
        return false;
    }
}
