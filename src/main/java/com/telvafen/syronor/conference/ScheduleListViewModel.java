/*
 * Builds the streams a schedule list screen reads from a reload trigger and a filter relay. Values
 * pushed into reloadTrigger are mapped by the a1_2 handler with index 0 into scheduleItems. The
 * latest reload value is then paired with the latest items to derive uiState. Filter changes pass
 * through a second a1_2 handler, with index 1, to produce events. Both itemSource and the events
 * stream are handed to keepAlive while the constructor runs.
 */
package com.telvafen.syronor.conference;

import ce.d1_2;
import ce.d2_2;
import ce.h_2;
import ce.j0_2;
import ce.n0_2;
import ce.p1_2;
import ce.t0_2;
import ce.u_2;

import com.telvafen.util.asserts.Asserts;

import ib.a_2;

import io.reactivex.rxjava3.core.Observable;

import lc.c0_2;

import oc.BaseViewModel;

import oe.b_2;
import oe.f_2;

import pb.ScheduleListPresenter;
import pb.a1_2;

import zc.s_2;

public final class ScheduleListViewModel extends BaseViewModel {
    public final ScheduleListPresenter presenter;
    public final b_2 searchText;
    public final h_2 searchTextChanges;
    public final b_2 reloadTrigger;
    public final f_2 filterRelay;

    public final d2_2 scheduleItems;
    public final j0_2 uiState;
    public final p1_2 events;

    public ScheduleListViewModel(ScheduleListPresenter presenter, Asserts asserts) {
        super(asserts);
        c0_2.g(presenter, "presenter");
        c0_2.g(asserts, "asserts");

        this.presenter = presenter;
        // searchText starts from an empty string, and searchTextChanges is derived from it once,
        // here.
        this.searchText = b_2.h0("");
        this.searchTextChanges = this.searchText.r();

        this.reloadTrigger = b_2.g0();

        this.filterRelay = new f_2();

        d1_2 filterChanges = this.filterRelay.C();

        // Items depend only on reloadTrigger, so none are produced until a value is pushed into
        // it. The a1_2 handler receives this view model and maps each trigger value.
        d2_2 itemSource = this.reloadTrigger
                .r()
                .U(new a1_2(this, 0))
                .L();
        keepAlive(itemSource);
        this.scheduleItems = itemSource;

        // combineLatest emits only after both reloadTrigger and scheduleItems have produced a
        // value, then again on each later change of either. s_2.y0 joins each pair, and the n0_2
        // and u_2 stages then process the pairs before j0_2 wraps them.
        Observable statePairs = Observable.combineLatest(this.reloadTrigger, this.scheduleItems, s_2.y0);
        n0_2 filteredStates = new n0_2(statePairs, a_2.W, 0);
        u_2 mappedStates = new u_2(filteredStates, lb.f_2.T, 2);

        this.uiState = new j0_2(mappedStates);

        // Events come from the filter relay alone, not from reload or items.
        t0_2 eventsSource = new t0_2(
                2,
                filterChanges,
                new a1_2(this, 1),
                false);

        p1_2 eventsSourceFinal = new p1_2(eventsSource);
        keepAlive(eventsSourceFinal);
        this.events = eventsSourceFinal;
    }
}
