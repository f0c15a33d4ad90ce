/*
 * Hosts ForwardingRuleFragment in frame_layout. It passes the intent's profileKey extra (null if
 * absent) and fpId extra (0 if absent) as the fragment's arguments. The orientation follows the
 * landscape setting.
 */
package com.telvafen.syronor.forwarding;

import app.core.sip.AppSettings;
import core.BaseActivity;
import app.core.sip.forwarding.ForwardingRuleFragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvafen.syronor14.R;

import o.k.a.n_2;

public final class ForwardingRuleActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(AppSettings.INSTANCE.getTheme());
        setContentView(R.layout.frame_layout);

        Intent intent = getIntent();
        Bundle args = new Bundle();
        args.putString("profileKey", intent.getStringExtra("profileKey"));
        args.putInt("fpId", intent.getIntExtra("fpId", 0));

        Fragment fragment = new ForwardingRuleFragment();
        fragment.setArguments(args);

        // After recreation, the fragment manager restores the earlier fragment, so adding again
        // would stack a duplicate. On that path the fragment built above goes unused.
        if (savedInstanceState == null) {
            n_2 transaction = g().a();
            transaction.a(R.id.frame_layout, fragment, null);
            transaction.a();
        }

        // With landscape mode on, the sensor picks the orientation. Otherwise, and by default, the
        // screen is locked to portrait.
        setRequestedOrientation(
                AppSettings.INSTANCE.getPreferences(getApplicationContext()).getBoolean(
                        "settings.landscape_mode", false
                ) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );
    }
}
