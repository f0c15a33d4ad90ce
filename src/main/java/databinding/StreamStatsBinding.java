/*
 * Holds the text line for each parameter of one audio stream on the call quality screen, nineteen
 * in all, under a scroll view root. The public constructor takes the views as found by the caller,
 * and getRoot returns the scroll view.
 */
package databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * One audio stream page of the call quality screen (fragment_audio_quality_stream): a line for
 * each stream parameter.
 */
public final class StreamStatsBinding implements ViewBinding {
    public final NestedScrollView root;
    public final TextView audioApi;
    public final TextView bufferCapacityInFrames;
    public final TextView bufferSizeInFrames;
    public final TextView bytesPerFrame;
    public final TextView bytesPerSample;
    public final TextView channelCount;
    public final TextView dataFormat;
    public final TextView deviceId;
    public final TextView direction;
    public final TextView framesPerBurst;
    public final TextView framesRead;
    public final TextView framesWritten;
    public final TextView isXrunSupported;
    public final TextView performanceMode;
    public final TextView sampleRate;
    public final TextView sessionIdStrategy;
    public final TextView sharingMode;
    public final TextView streamState;
    public final TextView xrunCount;

    /**
     * Nineteen TextView parameters follow the root in alphabetical order of their names. All share
     * one type, so passing two in swapped order compiles and runs but puts each value in the
     * other's line. Nothing here checks for null.
     */
    public StreamStatsBinding(NestedScrollView root, TextView audioApi, TextView bufferCapacityInFrames,
            TextView bufferSizeInFrames, TextView bytesPerFrame, TextView bytesPerSample,
            TextView channelCount, TextView dataFormat, TextView deviceId, TextView direction,
            TextView framesPerBurst, TextView framesRead, TextView framesWritten, TextView isXrunSupported,
            TextView performanceMode, TextView sampleRate, TextView sessionIdStrategy, TextView sharingMode,
            TextView streamState, TextView xrunCount) {
        this.root = root;
        this.audioApi = audioApi;
        this.bufferCapacityInFrames = bufferCapacityInFrames;
        this.bufferSizeInFrames = bufferSizeInFrames;
        this.bytesPerFrame = bytesPerFrame;
        this.bytesPerSample = bytesPerSample;
        this.channelCount = channelCount;
        this.dataFormat = dataFormat;
        this.deviceId = deviceId;
        this.direction = direction;
        this.framesPerBurst = framesPerBurst;
        this.framesRead = framesRead;
        this.framesWritten = framesWritten;
        this.isXrunSupported = isXrunSupported;
        this.performanceMode = performanceMode;
        this.sampleRate = sampleRate;
        this.sessionIdStrategy = sessionIdStrategy;
        this.sharingMode = sharingMode;
        this.streamState = streamState;
        this.xrunCount = xrunCount;
    }

    /**
     * Narrows the return type from View to NestedScrollView, which the interface allows as a
     * covariant return. Callers can therefore scroll the page without a cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
