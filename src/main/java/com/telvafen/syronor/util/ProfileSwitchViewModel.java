package com.telvafen.syronor.util;

import app.util.NullChecks;

import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.util.asserts.Asserts;

import live.LiveState;

import streams.LimitedStream;
import streams.TransformedStream;

import viewmodels.BaseViewModel;
import viewmodels.ProfileMappers;

public final class ProfileSwitchViewModel extends BaseViewModel {
    public final LiveState profile;

    public ProfileSwitchViewModel(ProfileRegistry profileRegistry, Asserts asserts) {
        super(asserts);
        NullChecks.checkNotNullParameter(profileRegistry, "profileRegistry");
        NullChecks.checkNotNullParameter(asserts, "asserts");
        // Only the first value of the registry's profiles is used, so later profile changes do not
        // reach this live state.
        LimitedStream latestProfiles = profileRegistry.profiles().V(1L);
        ProfileMappers mapper = ProfileMappers.INSTANCE;
        this.profile = BaseViewModel.toLiveState(this, new TransformedStream(latestProfiles, mapper, 2), 0, 3);
    }
}
