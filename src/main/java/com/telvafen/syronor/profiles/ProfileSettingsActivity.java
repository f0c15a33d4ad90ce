/*
 * Hosts profile settings screens in one frame layout. On first creation it shows a ProfileFragment
 * built from the launching intent's profileKey and fromDesktop extras. When a nested
 * PreferenceScreen arrives through a(g, PreferenceScreen), it builds the next fragment and passes
 * it, tagged with the screen's h() value, to a transaction obtained from g(). The "codecs" screen
 * gets a CodecsFragment; any other screen gets another ProfileFragment rooted at that screen. The
 * orientation request is taken from the shared preferences on every creation.
 */
package com.telvafen.syronor.profiles;

import app.common.core.AppSettings;
import core.BaseActivity;
import app.common.core.settings.ProfileFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceScreen;

import com.telvafen.syronor14.R;

import o.k.a.n_2;
import o.r.g;

import s.z.c.h;

public final class ProfileSettingsActivity extends BaseActivity implements g.f {
    @Override
    public boolean a(g caller, PreferenceScreen preferenceScreen) {
        // Both arguments must be non-null; each null case passes the parameter name to h.a and
        // then ends in throw null, so no fragment is built.
        if (caller == null) {
            h.a("caller");
            throw null;
        } else if (preferenceScreen != null) {
            Fragment fragment;
            // Only the exact value "codecs" selects CodecsFragment, which gets no arguments; every
            // other screen value falls to the ProfileFragment branch.
            if (h.a((Object) preferenceScreen.h(), (Object) "codecs")) {
                fragment = new CodecsFragment();
            } else {
                fragment = new ProfileFragment();
                Intent intent = getIntent();
                Bundle args = new Bundle();
                args.putString("profileKey", intent.getStringExtra("profileKey"));
                args.putBoolean("fromDesktop", intent.getBooleanExtra("fromDesktop", false));
                // The screen's value goes under PreferenceFragmentCompat's root key, next to the
                // same two intent extras that onCreate copies.
                args.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", preferenceScreen.h());
                fragment.k(args);
            }
            // The screen's h() value is passed as the tag in the first ft.a call and again to the
            // second, before the final ft.a() and the true result.
            n_2 ft = g().a();
            h.a((Object) ft, "supportFragmentManager.beginTransaction()");
            ft.a(R.id.frame_layout, fragment, preferenceScreen.h(), 2);
            ft.a(preferenceScreen.h());
            ft.a();
            return true;
        } else {
            h.a("preferenceScreen");
            throw null;
        }
    }

    @Override
    public void onBackPressed() {
        s();
        g_2.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout is styled with the theme
        // id from AppSettings.
        setTheme(AppSettings.INSTANCE.getThemeId());
        setContentView(R.layout.frame_layout);
        Intent intent = getIntent();
        Bundle args = new Bundle();
        args.putString("profileKey", intent.getStringExtra("profileKey"));
        args.putBoolean("fromDesktop", intent.getBooleanExtra("fromDesktop", false));
        Fragment fragment = new ProfileFragment();
        fragment.k(args);
        // The fragment is built on every creation, but it is only handed to a transaction when
        // there is no saved state.
        if (savedInstanceState == null) {
            n_2 ft = g().a();
            ft.a(R.id.frame_layout, fragment, null, 2);
            ft.a();
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        Context applicationContext = getApplicationContext();
        h.a((Object) applicationContext, "applicationContext");
        // settings.landscape_mode true requests 4, the platform's sensor orientation; false or
        // absent requests 1, portrait.
        setRequestedOrientation(appSettings.getPreferences(applicationContext).getBoolean("settings.landscape_mode", false) ? 4 : 1);
    }
}
