/*
 * Backs an add-contact screen. Save presses, together with the context and the contact service,
 * are turned into a saveResult stream that this view model subscribes to itself, logging through
 * an a2_2 handler. Contact input is mapped by e_2 index 1 and combined with a g_2 initial state
 * from the service to produce uiState. Subscriptions go into a ReusableDisposables that onCleared
 * empties.
 */
package com.telvafen.syronor.contacts;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import be.k_2;

import cb.a2_2;

import ce.h_2;
import ce.p1_2;
import ce.s1_2;

import com.telvafen.syronor.Logger;

import de.m_2;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

import la.c_2;

import oe.f_2;
import oe.i_2;

import qb.ContactService;
import qb.e_2;
import qb.g_2;

import ra.o_2;

import rd.ReusableDisposables;

import app.util.RxDisposables;
import y7.RxSubscriptions;

public final class AddContactFragmentVm extends ViewModel {
    /**
     * TAG evaluates to "Dialer.AddContactFragmentVm".
     */
    public static final String TAG = "Dialer.".concat("AddContactFragmentVm");

    public final ReusableDisposables disposables;
    public final i_2 contactSubject;
    public final oe.b_2 loadingSubject;
    public final h_2 loading;
    public final f_2 saveRelay;
    public final oe.b_2 selectedContact;
    public final i_2 contactInput;
    public final oe.b_2 contactOutput;

    public final s1_2 saveResult;
    public final Observable uiState;

    public AddContactFragmentVm(ContactService contactService, Logger log, Context context) {
        super();

        lc.c0_2.g(contactService, "contactService");
        lc.c0_2.g(log, "log");

        this.disposables = new ReusableDisposables(0);
        this.contactSubject = new i_2();
        // loading starts as Boolean.FALSE, and selectedContact starts as Optional.empty().
        this.loadingSubject = oe.b_2.h0(Boolean.FALSE);
        this.loading = this.loadingSubject.r();
        this.saveRelay = new f_2();

        Observable saves = this.saveRelay.C();

        this.selectedContact = oe.b_2.h0(Optional.empty());
        // contactInput and contactOutput are the same objects as contactSubject and
        // selectedContact; they are not copies.
        this.contactInput = this.contactSubject;
        this.contactOutput = this.selectedContact;

        // Each save press is handled by o_2 index 17, which carries this view model, the context
        // and contactService. The outcomes are wrapped in p1_2 and then s1_2.
        k_2 operations = saves.p(new o_2(17, this, context, contactService));
        p1_2 outcomes = new p1_2(operations);
        this.saveResult = new s1_2(outcomes);

        e_2 contactMapper = new e_2(this, 1);
        m_2 edits = new m_2(this.contactInput, contactMapper, 1);

        g_2 initialState = new g_2(contactService, 0);

        this.uiState = new c_2(edits, 3, initialState)
                .U(new e_2(this, 0));

        // saveResult is subscribed inside the view model, so save outcomes are logged whether or
        // not a screen observes them.
        RxDisposables.add(
                this.disposables,
                RxSubscriptions.subscribeBy(this.saveResult, new a2_2(log, 2), null, 6));
    }

    @Override
    public final void onCleared() {
        // Clearing here ends the saveResult subscription added in the constructor.
        this.disposables.clear();
    }
}
