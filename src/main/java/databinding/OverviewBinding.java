/*
 * Holds the ten text lines of the call quality overview page. It has only a public constructor, so
 * whoever builds it must find the views and pass them in. getRoot returns the scroll view that
 * contains them.
 */
package databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The overview page of the call quality screen (fragment_audio_quality_overview): device,
 * versions, audio devices and effects, and the call statistics.
 */
public final class OverviewBinding implements ViewBinding {
    public final NestedScrollView root;
    public final TextView androidVersion;
    public final TextView appVersion;
    public final TextView availableEffectsTxt;
    public final TextView inputDevices;
    public final TextView outputDevices;
    public final TextView phoneModel;
    public final TextView statAudioSubsystem;
    public final TextView statDuration;
    public final TextView statEncryption;
    public final TextView statQuality;

    /**
     * All ten text parameters share one type, so the compiler cannot catch two views passed in
     * swapped order. The order must follow the parameter list, which is alphabetical after the
     * root. Nothing here checks the arguments for null.
     */
    public OverviewBinding(NestedScrollView root, TextView androidVersion, TextView appVersion,
            TextView availableEffectsTxt, TextView inputDevices, TextView outputDevices, TextView phoneModel,
            TextView statAudioSubsystem, TextView statDuration, TextView statEncryption,
            TextView statQuality) {
        this.root = root;
        this.androidVersion = androidVersion;
        this.appVersion = appVersion;
        this.availableEffectsTxt = availableEffectsTxt;
        this.inputDevices = inputDevices;
        this.outputDevices = outputDevices;
        this.phoneModel = phoneModel;
        this.statAudioSubsystem = statAudioSubsystem;
        this.statDuration = statDuration;
        this.statEncryption = statEncryption;
        this.statQuality = statQuality;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
