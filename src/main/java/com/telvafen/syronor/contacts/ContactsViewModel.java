/*
 * Backs a contacts screen and also implements SmsViewModel, passing SMS calls to an owned
 * SmsDelegate built from the SMS presenter. Contact requests pushed into searchSubject are mapped
 * by i2_2 index 1 into searchResults, which the view model subscribes to itself. Lookup strings go
 * to the concrete presenter's observeContacts to form contactsState. Profile changes and selected
 * values are handled by two f2_2 handlers. onCleared empties both the SMS delegate's disposables
 * and this view model's own.
 */
package com.telvafen.syronor.contacts;

import androidx.lifecycle.ViewModel;

import ce.d1_2;
import ce.d2_2;
import ce.s1_2;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.syronor.chats.sms.SmsDelegate;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Set;

import app.queues.adapter.SmsPresenter;
import kb.SmsViewModel;

import oe.b_2;
import oe.f_2;

import qb.ContactFilter;
import qb.ContactService;
import qb.ContactsPermissionState;
import qb.ContactsPresenter;
import qb.ContactsPresenterImpl;
import qb.ContactsRequest;
import qb.f2_2;
import qb.i2_2;

import qd.u_2;

import se.q_2;
import se.s_2;

import app.util.RxDisposables;

public final class ContactsViewModel extends ViewModel implements SmsViewModel {
    public static final String TAG = "Dialer.".concat("ContactsViewModel");

    public final ContactsPresenter presenter;
    public final ProfileRegistry profileRegistry;
    public final Logger log;

    public final SmsDelegate smsDelegate;
    public final b_2 searchSubject;
    public final s1_2 searchResults;
    public final b_2 selectionSubject;
    public final d1_2 selectionChanges;
    public final f_2 filterRelay;
    public final b_2 lookupSubject;
    public final b_2 selectedSubject;
    public final f_2 refreshRelay;
    public final b_2 permissionSubject;
    public final s1_2 contactsState;
    public final rd.ReusableDisposables disposables;

    public ContactsViewModel(ContactsPresenter presenter,
                             SmsPresenter smsPresenter,
                             ProfileRegistry profileRegistry,
                             Logger log) {
        super();

        lc.c0_2.g(presenter, "presenter");
        lc.c0_2.g(smsPresenter, "smsPresenter");
        lc.c0_2.g(profileRegistry, "profileRegistry");
        lc.c0_2.g(log, "log");

        this.presenter = presenter;
        this.profileRegistry = profileRegistry;
        this.log = log;

        this.smsDelegate = new SmsDelegate(smsPresenter);
        this.searchSubject = b_2.g0();
        d2_2 filteredLookups = this.searchSubject
                .U(new i2_2(this, 1))
                .L();
        s1_2 filteredResultsSource = new s1_2(filteredLookups);
        this.searchResults = filteredResultsSource;

        // The selection starts from q_2.i rather than empty, so observers of selectionChanges get
        // a starting value.
        this.selectionSubject = b_2.h0(q_2.i);
        this.selectionChanges = this.selectionSubject.C();
        this.filterRelay = new f_2();
        this.lookupSubject = b_2.g0();
        this.selectedSubject = b_2.g0();
        this.refreshRelay = new f_2();
        // Null check on the companion instance before reading its default value
        ContactService.Companion.getClass();
        this.permissionSubject = b_2.h0(ContactsPermissionState.DEFAULT);

        // The cast throws ClassCastException for any other ContactsPresenter class.
        // observeContacts is fed by every string passed to setLookup.
        d2_2 state = ((ContactsPresenterImpl) presenter)
                .observeContacts(this.lookupSubject)
                .L();
        this.contactsState = new s1_2(state);

        this.disposables = new rd.ReusableDisposables(0);

        // Every profile change is handled by f2_2 index 0, and the subscription is held in
        // disposables.
        Observable registryLookups = profileRegistry.profileChanges();
        RxDisposables.add(
                this.disposables,
                registryLookups.Q(new f2_2(this, 0)));

        // Subscribing here keeps searchResults active without any outside observer.
        RxDisposables.add(this.disposables, this.searchResults.P());

        RxDisposables.add(
                this.disposables,
                this.selectedSubject.Q(new f2_2(this, 1)));
    }

    @Override
    public final Observable observeSmsEvents() {
        return this.smsDelegate.observeSmsEvents();
    }

    @Override
    public final void startSms(String number, String name) {
        lc.c0_2.g(number, "number");
        lc.c0_2.g(name, "name");
        this.smsDelegate.startSms(number, name);
    }

    @Override
    public final void onCleared() {
        // Both disposable sets are cleared, because the SMS delegate's subscriptions are not held
        // in this view model's own set.
        this.smsDelegate.disposables.clear();
        this.disposables.clear();
    }

    public final void requestRefresh() {
        // Pushes re.q_2.a as a bare signal; no value comes from the caller.
        this.refreshRelay.d(re.q_2.a);
    }

    public final void setLookup(String lookup) {
        lc.c0_2.g(lookup, "lookup");
        this.lookupSubject.d(lookup);
    }

    public final void setSelection(List selection) {
        lc.c0_2.g(selection, "selection");
        this.selectionSubject.d(selection);
    }

    // Bits of defaultsMask select which arguments fall back to their default values
    public static void fetchContacts(ContactsViewModel contactsViewModel, int filterType, Integer staticFilterId, boolean primaryOption, boolean secondaryOption, boolean extraOption, boolean enabledOption, int limit, de.h_2 permissions, Set excluded, int defaultsMask) {
        // Only bits 16, 32, 64, 128 and 256 are tested, so filterType, staticFilterId,
        // primaryOption and secondaryOption are always used as passed. For example, a mask of 80
        // (64 + 16) gives extra false and a limit of 10, and keeps the passed enabledOption,
        // permissions and excluded.
        boolean extra = (defaultsMask & 16) != 0 ? false : extraOption;
        boolean enabled = (defaultsMask & 32) != 0 ? true : enabledOption;
        int resolvedLimit = (defaultsMask & 64) != 0 ? 10 : limit;
        u_2 androidContactPermissions = (defaultsMask & 128) != 0 ? qd.u_2.g(Boolean.FALSE) : permissions;
        Set excludeContacts = (defaultsMask & 256) != 0 ? s_2.i : excluded;
        // getClass throws NullPointerException for a null view model before any request is pushed.
        contactsViewModel.getClass();
        lc.c0_2.g(androidContactPermissions, "androidContactPermissions");
        lc.c0_2.g(excludeContacts, "excludeContacts");
        // A non-null staticFilterId becomes a ContactFilter tagged "static_filter"; a null one
        // stays null in the request.
        contactsViewModel.searchSubject.d(new ContactsRequest(filterType, staticFilterId != null ? new ContactFilter(staticFilterId.intValue(), "static_filter") : null, primaryOption, secondaryOption, extra, enabled, resolvedLimit, androidContactPermissions, excludeContacts));
    }
}
