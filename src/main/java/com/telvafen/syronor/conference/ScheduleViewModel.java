/*
 * Assembles the many streams of a schedule screen around one refresh subject and a set of
 * user-action relays. Each refresh passes through refreshSource, which is merged with x1_2 status
 * updates into items; most text, header and selection streams are derived from items. Action
 * relays such as call, favorite, move, share and remove are turned into state through t0_2 chains
 * or by pairing with the latest items, then handed to toState. Presence combines the presenter's
 * presence flow, controller info labels, the selected items and the sorted items. The request
 * method forwards straight to the delegate.
 */
package com.telvafen.syronor.conference;

import be.r_2;

import ce.d2_2;
import ce.h_2;
import ce.l0_2;
import ce.n0_2;
import ce.s1_2;
import ce.t0_2;

import com.telvafen.myphone.IMyPhoneController;
import com.telvafen.syronor.Logger;
import com.telvafen.util.asserts.Asserts;

import de.m_2;

import ib.a_2;

import io.reactivex.rxjava3.core.Observable;

import oa.j_2;

import oc.BaseViewModel;

import oe.b_2;
import oe.f_2;

import pb.ScheduleDelegate;
import pb.ScheduleDelegateImpl;
import pb.SchedulePresenter;
import pb.SchedulePresenterImpl;
import pb.x1_2;

import y7.MyPhoneControllerExtensions;
import app.util.RxDisposables;

import zd.j0_2;

public final class ScheduleViewModel extends BaseViewModel implements ScheduleDelegate {

    public final SchedulePresenter presenter;
    public final ScheduleDelegate delegate;
    public final Logger log;

    public final b_2 refreshSubject;
    public final d2_2 items;
    public final s1_2 selectedItem;
    public final ce.u_2 selectedTitle;
    public final d2_2 sortedItems;
    public final ce.u_2 sectionHeaders;
    public final s1_2 refreshedItem;
    public final s1_2 presenceState;
    public final ce.u_2 enabledState;
    public final h_2 callerAlias;
    public final Observable titleTexts;
    public final Observable subtitleTexts;
    public final Observable emptyStateText;
    public final m_2 badgeCount;
    public final Observable sharedItems;
    public final Observable combinedState;

    public final f_2 selectionRelay;
    public final f_2 deleteRelay;
    public final f_2 callRelay;
    public final f_2 messageRelay;
    public final f_2 removeRelay;
    public final f_2 editRelay;
    public final f_2 addRelay;
    public final f_2 favoriteRelay;
    public final f_2 moveUpRelay;
    public final f_2 moveDownRelay;
    public final f_2 shareRelay;
    public final f_2 reloadRelay;
    public final f_2 sortRelay;
    public final f_2 toggleRelay;

    public final j0_2 callState;
    public final j0_2 favoriteState;
    public final j0_2 pendingState;
    public final j0_2 moveUpState;
    public final j0_2 moveDownState;
    public final j0_2 shareState;
    public final j0_2 reloadState;
    public final j0_2 removeState;
    public final j0_2 filterState;
    public final j0_2 deleteState;

    /**
     * The constructor must stay in this order: each derived stream reads fields that earlier lines
     * assign, for example this.items and this.sortedItems.
     */
    public ScheduleViewModel(SchedulePresenter presenter, ScheduleDelegateImpl delegate, Logger log, Asserts asserts) {
        super(asserts);
        lc.c0_2.g(presenter, "presenter");
        lc.c0_2.g(log, "log");
        lc.c0_2.g(asserts, "asserts");

        this.presenter = presenter;
        this.delegate = delegate;
        this.log = log;

        this.refreshSubject = b_2.g0();
        // refreshSubject is mapped by the ra.u_2 handler with index 24, which receives this view
        // model. refreshSource then wraps the result and is shared by items, selectedItems,
        // badgeCount and sharedItems.
        d2_2 refreshed = this.refreshSubject
                .r()
                .w(new ra.u_2(24, this))
                .L();
        s1_2 refreshSource = new s1_2(refreshed);

        this.selectionRelay = new f_2();
        this.deleteRelay = new f_2();
        this.callRelay = new f_2();
        this.messageRelay = new f_2();
        this.removeRelay = new f_2();
        this.editRelay = new f_2();
        this.addRelay = new f_2();
        this.favoriteRelay = new f_2();
        this.moveUpRelay = new f_2();
        this.moveDownRelay = new f_2();
        this.shareRelay = new f_2();
        this.reloadRelay = new f_2();
        this.sortRelay = new f_2();
        this.toggleRelay = new f_2();

        Observable confirmedEdits = this.editRelay;
        Observable confirmedAdds = this.addRelay;
        x1_2 statusUpdates = new x1_2(this, 19);
        Observable confirmedSelections = this.selectionRelay;
        // items merges refresh output with x1_2 index 19 status updates, so it emits on either
        // source.
        Observable merged = new r_2(refreshSource, statusUpdates, 1);
        d2_2 items = merged.J().L();
        this.items = items;
        keepAlive(items);

        // selectedItems is kept alive but not stored in a field. It is read only through
        // combinedState and the presence combine further down.
        d2_2 selectedItems = refreshSource.U(new x1_2(this, 12)).L();
        keepAlive(selectedItems);

        Observable infoTitles = this.items.U(lb.f_2.j0);
        this.titleTexts = infoTitles;

        lb.f_2 sortItems = lb.f_2.e0;
        f_2 sortRequests = this.toggleRelay;
        // sortedItems is built from items through lb.f_2.e0, then the x1_2 handler with index 10.
        // sortRequests is set aside here but used only for deleteState below.
        d2_2 toggledItems = new ce.u_2(this.items, sortItems, 2)
                .r()
                .U(new x1_2(this, 10))
                .L();
        keepAlive(toggledItems);

        // Z pairs each call press with the latest items before x1_2 index 1 runs. Because of this,
        // presses that arrive before items has emitted produce nothing.
        Observable statusRequests = this.callRelay.Z(this.items, new x1_2(this, 1));
        this.callState = BaseViewModel.toState(this, statusRequests, 0, 3);

        Observable favoriteFlow = this.favoriteRelay.Z(this.items, new x1_2(this, 0));
        this.favoriteState = BaseViewModel.toState(this, favoriteFlow, 0, 3);

        x1_2 pendingMapper = new x1_2(this, 4);
        // pendingState is driven by deleteRelay through x1_2 index 4.
        Observable pendingAdds = new r_2(this.deleteRelay, pendingMapper, 0);
        this.pendingState = BaseViewModel.toState(this, pendingAdds, 0, 3);

        this.subtitleTexts = this.items.U(lb.f_2.d0);

        d2_2 selectedEntries = this.items.U(new x1_2(this, 17)).L();
        this.selectedItem = new s1_2(selectedEntries);

        x1_2 selectedTitleMapper = new x1_2(this, 18);
        this.selectedTitle = new ce.u_2(this.selectedItem, selectedTitleMapper, 2);

        x1_2 moveUpHandler = new x1_2(this, 6);
        Observable moveUps = new t0_2(2, this.moveUpRelay, moveUpHandler, false);
        this.moveUpState = BaseViewModel.toState(this, moveUps, 0, 3);

        x1_2 moveDownHandler = new x1_2(this, 15);
        Observable moveDowns = new t0_2(2, this.moveDownRelay, moveDownHandler, false);
        this.moveDownState = BaseViewModel.toState(this, moveDowns, 0, 3);

        x1_2 shareMapper = new x1_2(this, 5);
        Observable sharedEntries = new t0_2(2, this.shareRelay, shareMapper, false);
        this.shareState = BaseViewModel.toState(this, sharedEntries, 0, 3);

        // sortedItems must be assigned before the presence combine, which reads this.sortedItems.
        this.sortedItems = toggledItems;

        ce.u_2 headers = new ce.u_2(this.items, lb.f_2.b0, 2);
        this.sectionHeaders = headers;

        Observable reloadRequests = this.reloadRelay;
        this.reloadState = BaseViewModel.toState(this, reloadRequests.p(new x1_2(this, 8)), 0, 3);

        // badgeCount runs refreshSource through x1_2 index 2, then a_2.Y, l0_2 and lb.f_2.c0, in
        // that order. It is not given to keepAlive or toState.
        m_2 counts = new m_2(
                new l0_2(new n0_2(refreshSource
                        .y(Integer.MAX_VALUE, new x1_2(this, 2)),
                        a_2.Y,
                        0)),
                lb.f_2.c0,
                1);
        this.badgeCount = counts;

        d2_2 refreshedEntries = this.items.U(new x1_2(this, 1)).L();
        this.refreshedItem = new s1_2(refreshedEntries);

        this.emptyStateText = this.items.U(new x1_2(this, 20));

        ce.u_2 interactionState = new ce.u_2(this.items, lb.f_2.h0, 2);
        this.enabledState = interactionState;

        // removeMapper uses index 0, the same index as the favorite mapper above.
        x1_2 removeMapper = new x1_2(this, 0);
        Observable removedItems = new t0_2(2, this.removeRelay, removeMapper, false);
        this.removeState = BaseViewModel.toState(this, removedItems, 0, 3);

        Observable updates = refreshSource.U(new x1_2(this, 21));
        this.sharedItems = updates;

        // combinedState emits only after both selectedItems and updates have a value.
        this.combinedState = Observable.combineLatest(
                selectedItems,
                updates,
                j_2.G1);

        // The cast throws ClassCastException if a SchedulePresenter of any other class is passed.
        // The controller and observePresence are taken from the concrete presenter.
        SchedulePresenterImpl concretePresenter = (SchedulePresenterImpl) presenter;
        IMyPhoneController controller = concretePresenter.myPhoneController;
        this.callerAlias = MyPhoneControllerExtensions.observeCallerAlias(controller);

        h_2 presenceFlow = concretePresenter.observePresence();
        Observable infoFlow = MyPhoneControllerExtensions.observeInfo(controller);
        Observable labels = new ce.u_2(infoFlow, lb.f_2.U, 2).r();

        // This combine waits until all four inputs have emitted at least once. j_2.R merges their
        // latest values.
        d2_2 presenceEntries = Observable.combineLatest(
                presenceFlow,
                labels,
                selectedItems,
                this.sortedItems,
                j_2.R)
                .r()
                .L();
        this.presenceState = new s1_2(presenceEntries);

        Observable filters = this.sortRelay;
        // Only filterState passes 5 and 2 to toState; every other call here passes 0 and 3.
        this.filterState = BaseViewModel.toState(this, filters, 5, 2);

        x1_2 deleteHandler = new x1_2(this, 14);
        // deleteState is fed by toggleRelay, through sortRequests, with 1 as the first t0_2
        // argument, where the other t0_2 chains pass 2.
        Observable deletedEntries = new t0_2(1, sortRequests, deleteHandler, false);
        this.deleteState = BaseViewModel.toState(this, deletedEntries, 0, 3);

        // Selections, adds and edits are each paired with the latest items through a j_2 combiner
        // and subscribed with P. The resulting disposables are added to the inherited disposables.
        RxDisposables.add(
                disposables,
                confirmedSelections
                        .Z(this.items, j_2.D1)
                        .P());

        RxDisposables.add(
                disposables,
                confirmedAdds
                        .Z(this.items, j_2.E1)
                        .P());

        RxDisposables.add(
                disposables,
                confirmedEdits
                        .Z(this.items, j_2.F1)
                        .P());
    }

    /**
     * The ScheduleDelegate contract is met by passing both arguments unchanged to the delegate
     * given to the constructor.
     */
    @Override
    public final qd.u_2 request(int userId, String deviceId) {
        return delegate.request(userId, deviceId);
    }
}
