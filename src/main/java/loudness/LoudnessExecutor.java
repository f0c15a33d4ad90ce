package loudness;

import android.media.LoudnessCodecController;

/**
 * Receives the loudness parameters the platform computes for a call's audio codecs; by default
 * they are applied as given.
 */
public interface LoudnessExecutor extends LoudnessCodecController.OnLoudnessCodecUpdateListener {
}
