/*
 * Splash screen that inflates its layout and, on start, picks the next screen. An unlicensed app
 * goes to the setup wizard. A licensed app goes to the dialer with an empty number when a profile
 * is active, and otherwise to the wizard. licenseService and profileRegistry must be assigned
 * before onStart, or it throws. The view cache is emptied when the view is destroyed.
 */
package com.telvafen.syronor;

import app.core.sip.AppSettings;
import app.core.sip.BaseFragment;
import app.core.sip.DialerAction;
import app.core.sip.LicenseService;
import app.core.sip.Logger;
import a.f.a.a.d.n.s.b;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvafen.syronor14.R;

import java.util.HashMap;

import o.q.a_2;

import s.z.c.h;

public final class SplashFragment extends BaseFragment {
    public static final String TAG;
    public HashMap _$_findViewCache;
    public LicenseService licenseService;
    public ProfileRegistry profileRegistry;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            h.a("inflater");
            throw null;
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_splash, viewGroup, false);
        Logger.info(TAG, "onCreate");
        return inflate;
    }

    static {
        TAG = AppSettings.INSTANCE.createTag("Splash");
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Without a view, the method ends in the throw at the bottom.
        View view = getView();
        if (view != null) {
            o.q.h navController = n.a.a.b.d.a(view);
            h.a((Object) navController, "Navigation.findNavController(view!!)");
            // Build type check: only the auto-test build goes to provisioning
            if ("release".contentEquals("autoTest")) {
                b.a(navController, new a_2(R.id.action_splashFragment_to_provisionFragment), null, null, 6);
                return;
            }
            // Order of checks: the license first, then the active profile, so an unlicensed app
            // reaches the wizard even when a profile is active.
            LicenseService licenseService = this.licenseService;
            if (licenseService == null) {
                h.b("licenseService");
                throw null;
            } else if (!licenseService.isLicensed()) {
                b.a(navController, new a_2(R.id.action_splashFragment_to_wizardFragment), null, null, 6);
            } else {
                ProfileRegistry profileRegistry = this.profileRegistry;
                if (profileRegistry == null) {
                    h.b("profileRegistry");
                    throw null;
                } else if (profileRegistry.hasActiveProfile()) {
                    // The empty string is the number the dialer starts with.
                    DialerAction directions = new DialerAction("", null);
                    h.a((Object) directions, "SplashFragmentDirections…gmentToDialerFragment(\"\")");
                    b.a(navController, directions, null, null, 6);
                } else {
                    b.a(navController, new a_2(R.id.action_splashFragment_to_wizardFragment), null, null, 6);
                }
            }
        } else {
            h.a();
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
