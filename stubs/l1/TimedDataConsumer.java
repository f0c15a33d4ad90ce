// Stand-in for a Media3 timed-data consumer (Media3, served only from Google's repository) under
// the short name the code gives it: given a sample's bytes with its presentation time.
package l1;

import androidx.media3.common.util.ParsableByteArray;

public interface TimedDataConsumer {
    void dispatchAt(long uptimeMs, ParsableByteArray data);
}
