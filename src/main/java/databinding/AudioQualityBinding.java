package databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The call quality screen (fragment_audio_quality, AudioQualityFragment): the tabs and the pager
 * that shows the overview and the stream pages.
 */
public final class AudioQualityBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager viewPagerStats;

    public AudioQualityBinding(LinearLayout root, TabLayout tabLayout, ViewPager viewPagerStats) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPagerStats = viewPagerStats;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
