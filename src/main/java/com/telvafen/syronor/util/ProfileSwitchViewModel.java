package com.telvafen.syronor.util;

import app.util.NullChecks;

import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.util.asserts.Asserts;

import io.reactivex.rxjava3.core.Observable;

import live.LiveState;

import streams.TransformedStream;

import viewmodels.BaseViewModel;
import viewmodels.ActiveProfileMapper;

public final class ProfileSwitchViewModel extends BaseViewModel {
    public final LiveState profile;

    /**
     * Emits each time another profile is selected after this view model was made (not for the
     * one selected now): the profile-dependent screens close on it.
     */
    public final Observable<Object> profileSwitches;

    /** The same stream under the name the dialogs read it by. */
    public final Observable<Object> profileObservable;

    public ProfileSwitchViewModel(ProfileRegistry profileRegistry, Asserts asserts) {
        super(asserts);
        NullChecks.checkNotNullParameter(profileRegistry, "profileRegistry");
        NullChecks.checkNotNullParameter(asserts, "asserts");
        // Only the first value of the registry's profiles is used, so later profile changes do not
        // reach this live state.
        Observable latestProfiles = profileRegistry.profiles().take(1L);
        ActiveProfileMapper mapper = ActiveProfileMapper.INSTANCE;
        this.profile = BaseViewModel.toLiveState(this, new TransformedStream(latestProfiles, mapper, 2), 0, 3);
        this.profileSwitches = ((Observable<Object>) profileRegistry.getProfileStream()).distinctUntilChanged().skip(1L);
        this.profileObservable = this.profileSwitches;
    }
}
