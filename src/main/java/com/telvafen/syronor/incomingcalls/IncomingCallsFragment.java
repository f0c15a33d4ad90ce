/*
 * Shows ringing calls and keeps their names current. The presenter delivers the current calls to
 * showIncomingCalls. One call fills the single-call layout with its number, name, avatar and three
 * swipe buttons bound to it. Several calls show the list backed by the adapter. None hides both
 * and tells the call activity the calls have ended. onStart starts the presenter's call
 * subscription, attaches the adapter, animates a swipe button and watches phonebook changes.
 * onStop stops the ringer and all button animations. presenter, adapter, bus and ringer must be
 * assigned before onStart.
 */
package com.telvafen.syronor.incomingcalls;

import app.core.images.AvatarTarget;
import app.core.sip.AppSettings;
import app.core.sip.BaseCallFragment;
import app.util.DebugFlags;
import app.core.sip.Logger;
import app.core.sip.Ringer;
import app.core.sip.incoming.AnswerSwipeListener;
import app.core.sip.incoming.BackPressedCallback;
import app.core.sip.incoming.DropSwipeListener;
import app.core.sip.incoming.IncomingCall;
import app.core.sip.incoming.IncomingCallsAdapter;
import app.core.sip.incoming.IncomingCallsObserver;
import app.core.sip.incoming.IncomingCallsPresenter;
import app.core.sip.incoming.IncomingCallsPresenterImpl;
import app.core.sip.incoming.IncomingCallsView;
import app.core.sip.incoming.SwipeButtonsSet;
import app.core.sip.incoming.VoicemailSwipeListener;
import app.core.sip.util.StringUtils;
import app.common.res.ViewIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvafen.myphone.IMyPhoneController;
import com.telvafen.myphone.IMyPhoneMessageBus;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.syronor14.R;
import com.telvafen.widget.SwipeButtonView;

import java.util.HashMap;
import java.util.List;

import s.c;
import s.g;
import s.z.c.h;
import s.z.c.n_2;
import s.z.c.r_2;

public final class IncomingCallsFragment extends BaseCallFragment implements IncomingCallsView {
    public static final String TAG;
    /**
     * Maps view ids to views found under the current root view. It is created on first lookup and
     * emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    public IncomingCallsAdapter adapter;

    public IMyPhoneMessageBus bus;

    public IMyPhoneController myPhoneController;

    public IncomingCallsPresenter presenter;

    public Ringer ringer;
    /**
     * Built by SwipeButtonsInitializer through the view cache, so it must first be read while the
     * fragment has a view, as onStart and onStop do.
     */
    public final c swipeButtonsSet;
    public static final s.b0.f[] swipeButtonsProperties;
    /**
     * Registered in onCreate with this fragment as the lifecycle owner. The dispatcher therefore
     * routes back presses to it only while the fragment is started, and removes it when the
     * fragment is destroyed.
     */
    public final BackPressedCallback backPressedCallback = new BackPressedCallback();

    /**
     * Called by the phonebook subscription made in onStart.
     */
    public static final void access$onPhonebookChanged(IncomingCallsFragment incomingCallsFragment) {
        incomingCallsFragment.updateContactNames();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * With no root view, this returns null and caches nothing. A null lookup result is stored, but
     * it reads as a miss, so the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    static {
        s.b0.f[] properties = new s.b0.f[1];
        n_2 property = new n_2(r_2.a(IncomingCallsFragment.class), "swipeButtonsSet",
                "getSwipeButtonsSet()Lcom/telvafen/syronor/incomingcalls/SwipeButtonsSet;");
        r_2.a.a(property);
        properties[0] = property;
        swipeButtonsProperties = properties;
        TAG = AppSettings.INSTANCE.createTag("IncomingCallsFragment");
    }

    /**
     * No view exists during construction, so only a debug log and the lazy button-set holder are
     * set up here.
     */
    public IncomingCallsFragment() {
        // Lazily collects the three swipe buttons of the single-call layout
        final class SwipeButtonsInitializer extends s.z.c.i implements s.z.b.a_2 {
            @Override
            public Object a() {
                SwipeButtonView answerButton = (SwipeButtonView) IncomingCallsFragment.this._$_findCachedViewById(ViewIds.aux_answer_swipe_btn);
                h.a(answerButton, "aux_answer_swipe_btn");
                SwipeButtonView dropButton = (SwipeButtonView) IncomingCallsFragment.this._$_findCachedViewById(ViewIds.aux_drop_swipe_btn);
                h.a(dropButton, "aux_drop_swipe_btn");
                SwipeButtonView voicemailButton = (SwipeButtonView) IncomingCallsFragment.this._$_findCachedViewById(ViewIds.aux_vmail_swipe_btn);
                h.a(voicemailButton, "aux_vmail_swipe_btn");
                return new SwipeButtonsSet(answerButton, dropButton, voicemailButton);
            }

            public SwipeButtonsInitializer() {
                super(0);
            }
        }
        if (DebugFlags.enabled) {
            Logger.debug(TAG, "incoming calls fragment " + this);
        }
        this.swipeButtonsSet = q.a.b0.i.d.a(new SwipeButtonsInitializer());
    }

    /**
     * Throws instead of returning null when the presenter has not been assigned.
     */
    public final IncomingCallsPresenter getPresenter() {
        IncomingCallsPresenter incomingCallsPresenter = this.presenter;
        if (incomingCallsPresenter != null) {
            return incomingCallsPresenter;
        }
        h.b("presenter");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ComponentActivity activity = requireActivity();
        h.a((Object) activity, "requireActivity()");
        activity.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            h.a("inflater");
            throw null;
        }
        return layoutInflater.inflate(R.layout.incoming_calls_fragment, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        if (DebugFlags.enabled) {
            Logger.debug(TAG, "onStart");
        }
        super.onStart();
        IncomingCallsPresenter incomingCallsPresenter = this.presenter;
        if (incomingCallsPresenter == null) {
            h.b("presenter");
            throw null;
        }
        // The cast ties this fragment to IncomingCallsPresenterImpl, and any other presenter
        // throws ClassCastException. Each start clears paused and adds a new subscription with a
        // fresh IncomingCallsObserver to the presenter's disposables, the object onStop acts on.
        IncomingCallsPresenterImpl presenterImpl = (IncomingCallsPresenterImpl) incomingCallsPresenter;
        presenterImpl.paused = false;
        presenterImpl.disposables.a(new q.a.y.b[]{presenterImpl.incomingCalls.c(new IncomingCallsObserver(presenterImpl))});
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.incoming_calls_list_view);
        h.a((Object) recyclerView, "incoming_calls_list_view");
        IncomingCallsAdapter incomingCallsAdapter = this.adapter;
        if (incomingCallsAdapter == null) {
            h.b("adapter");
            throw null;
        }
        // The adapter is attached on every start. updateContactNames and showIncomingCalls change
        // this same adapter.
        recyclerView.setAdapter(incomingCallsAdapter);
        s.b0.f property = swipeButtonsProperties[0];
        // Only the set's first button gets the jump animation and arrows. Reading the set here
        // builds it on the first start.
        SwipeButtonView swipeButtonView = ((SwipeButtonsSet) ((g) this.swipeButtonsSet).a()).buttons[0];
        swipeButtonView.setBtnJumpAnimationState(true);
        swipeButtonView.setShowArrows(true);
        q.a.y.a_2 disposables = getDisposables();
        q.a.y.b[] subscriptions = new q.a.y.b[1];
        IMyPhoneMessageBus iMyPhoneMessageBus = this.bus;
        if (iMyPhoneMessageBus == null) {
            h.b("bus");
            throw null;
        }
        // Every phonebook change, whatever it contains, rechecks the names of the calls shown.
        subscriptions[0] = iMyPhoneMessageBus.getPhonebookChanged().c(new q.a.a0.e() {
            @Override
            public void accept(Object o) {
                ResponseContactChanged changed = (ResponseContactChanged) o;
                IncomingCallsFragment.access$onPhonebookChanged(IncomingCallsFragment.this);
            }
        });
        disposables.a(subscriptions);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        if (DebugFlags.enabled) {
            Logger.debug(TAG, "onStop");
        }
        super.onStop();
        IncomingCallsPresenter incomingCallsPresenter = this.presenter;
        if (incomingCallsPresenter == null) {
            h.b("presenter");
            throw null;
        }
        ((IncomingCallsPresenterImpl) incomingCallsPresenter).disposables.c();
        Ringer ringer = this.ringer;
        if (ringer == null) {
            h.b("ringer");
            throw null;
        }
        // The ringer is stopped on every stop, whether or not calls remain.
        ringer.stop();
        s.b0.f property = swipeButtonsProperties[0];
        SwipeButtonsSet buttonsSet = (SwipeButtonsSet) ((g) this.swipeButtonsSet).a();
        // Stop the pending and running swipe hint animations
        buttonsSet.animationHandler.removeCallbacks(buttonsSet.animationRunnable);
        // Every button in the set loses its back and jump animations and arrows, not only the one
        // animated in onStart.
        for (SwipeButtonView swipeButtonView : buttonsSet.buttons) {
            swipeButtonView.setBtnBackAnimationState(false);
            swipeButtonView.setBtnJumpAnimationState(false);
            swipeButtonView.setShowArrows(false);
        }
    }

    /**
     * Only calls whose contact name StringUtils.isNotEmpty rejects are looked up, by number, in
     * the controller's state. Calls that already have a name keep it. Example: if the call at
     * index 1 has no name and nameFor returns a non-empty name, that contact's name is set in
     * place and notifyItemChanged(1) is called. An empty lookup result changes nothing. A missing
     * adapter throws. A missing controller throws only when a nameless call is reached.
     */
    public final void updateContactNames() {
        Logger.info(TAG, "contactsDbUpdatedStream");
        IncomingCallsAdapter incomingCallsAdapter = this.adapter;
        if (incomingCallsAdapter != null) {
            int size = incomingCallsAdapter.calls.size();
            for (int i = 0; i < size; i++) {
                IncomingCallsAdapter incomingCallsAdapter2 = this.adapter;
                if (incomingCallsAdapter2 != null) {
                    IncomingCall incomingCall = incomingCallsAdapter2.calls.get(i);
                    if (!StringUtils.isNotEmpty(incomingCall.contact.name)) {
                        IMyPhoneController iMyPhoneController = this.myPhoneController;
                        if (iMyPhoneController != null) {
                            String nameFor = iMyPhoneController.getState().nameFor(incomingCall.contact.number);
                            if (StringUtils.isNotEmpty(nameFor)) {
                                incomingCall.contact.name = nameFor;
                                IncomingCallsAdapter incomingCallsAdapter3 = this.adapter;
                                if (incomingCallsAdapter3 != null) {
                                    RecyclerView.Adapter adapter = incomingCallsAdapter3;
                                    adapter.notifyItemChanged(i);
                                } else {
                                    h.b("adapter");
                                    throw null;
                                }
                            }
                        } else {
                            h.b("myPhoneController");
                            throw null;
                        }
                    }
                } else {
                    h.b("adapter");
                    throw null;
                }
            }
            return;
        }
        h.b("adapter");
        throw null;
    }

    /**
     * The list size picks the layout: more than one call shows the list, exactly one shows the
     * single-call layout, and none hides both. A null list throws before any view changes.
     */
    @Override
    public void showIncomingCalls(List<IncomingCall> list) {
        if (list == null) {
            h.a("values");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE here and below, so at most one of the two layouts
        // shows.
        if (list.size() > 1) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.multiple_incoming_call_layout);
            h.a((Object) linearLayout, "multiple_incoming_call_layout");
            linearLayout.setVisibility(0);
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.single_incoming_call_layout);
            h.a((Object) relativeLayout, "single_incoming_call_layout");
            relativeLayout.setVisibility(8);
        } else if (list.size() == 1) {
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(ViewIds.multiple_incoming_call_layout);
            h.a((Object) linearLayout2, "multiple_incoming_call_layout");
            linearLayout2.setVisibility(8);
            RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(ViewIds.single_incoming_call_layout);
            h.a((Object) relativeLayout2, "single_incoming_call_layout");
            relativeLayout2.setVisibility(0);
            // Each swipe button gets this call as its tag and a new listener for it. This replaces
            // what an earlier single call left, so a swipe acts on the call now shown.
            IncomingCall incomingCall = list.get(0);
            SwipeButtonView swipeButtonView = (SwipeButtonView) _$_findCachedViewById(ViewIds.aux_vmail_swipe_btn);
            h.a((Object) swipeButtonView, "aux_vmail_swipe_btn");
            swipeButtonView.setTag(incomingCall);
            SwipeButtonView swipeButtonView2 = (SwipeButtonView) _$_findCachedViewById(ViewIds.aux_answer_swipe_btn);
            h.a((Object) swipeButtonView2, "aux_answer_swipe_btn");
            swipeButtonView2.setTag(incomingCall);
            SwipeButtonView swipeButtonView3 = (SwipeButtonView) _$_findCachedViewById(ViewIds.aux_drop_swipe_btn);
            h.a((Object) swipeButtonView3, "aux_drop_swipe_btn");
            swipeButtonView3.setTag(incomingCall);
            ((SwipeButtonView) _$_findCachedViewById(ViewIds.aux_answer_swipe_btn)).setOnSwipeListener(new AnswerSwipeListener(this, incomingCall));
            ((SwipeButtonView) _$_findCachedViewById(ViewIds.aux_drop_swipe_btn)).setOnSwipeListener(new DropSwipeListener(this, incomingCall));
            ((SwipeButtonView) _$_findCachedViewById(ViewIds.aux_vmail_swipe_btn)).setOnSwipeListener(new VoicemailSwipeListener(this, incomingCall));
            a.c.a.m requestBuilder = a.c.a.e.a(this).e();
            h.a((Object) requestBuilder, "Glide.with(this).asBitmap()");
            String photoUrl = incomingCall.contact.photoUrl;
            // A null photo URL, or one that s.d0.f.b accepts, gives the anonymous_grey drawable.
            // Any other URL is requested with anonymous_grey passed to the two calls before it.
            // Either result reaches user_image through an AvatarTarget.
            if (photoUrl == null || s.d0.f.b(photoUrl)) {
                a.c.a.m placeholderRequest = (a.c.a.m) requestBuilder.a(Integer.valueOf((int) R.drawable.anonymous_grey));
                ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.user_image);
                h.a((Object) imageView, "user_image");
                placeholderRequest.a(new AvatarTarget(imageView));
            } else {
                a.c.a.m withPlaceholder = (a.c.a.m) requestBuilder.c(R.drawable.anonymous_grey);
                a.c.a.m withError = (a.c.a.m) withPlaceholder.a(R.drawable.anonymous_grey);
                String photoUrl2 = incomingCall.contact.photoUrl;
                a.c.a.m photoRequest = (a.c.a.m) withError.a(photoUrl2);
                ImageView imageView2 = (ImageView) _$_findCachedViewById(ViewIds.user_image);
                h.a((Object) imageView2, "user_image");
                photoRequest.a(new AvatarTarget(imageView2));
            }
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.number);
            h.a((Object) textView, "number");
            textView.setText(incomingCall.contact.number);
            TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.name);
            h.a((Object) textView2, "name");
            // An empty name shows as empty text. A non-empty name first passes through s.d0.f.a
            // with the percent-encoded quote %22 and a plain quote.
            String str = "";
            if (StringUtils.isNotEmpty(incomingCall.contact.name)) {
                String name = incomingCall.contact.name;
                if (name != null) {
                    str = s.d0.f.a(name, "%22", "\"", false, 4);
                } else {
                    h.a();
                    throw null;
                }
            }
            textView2.setText(str);
            TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.name);
            h.a((Object) textView3, "name");
            // A TextView runs marquee scrolling only while selected or focused, so this enables it
            // when the name view uses marquee ellipsizing.
            textView3.setSelected(true);
        } else {
            LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(ViewIds.multiple_incoming_call_layout);
            h.a((Object) linearLayout3, "multiple_incoming_call_layout");
            linearLayout3.setVisibility(8);
            RelativeLayout relativeLayout3 = (RelativeLayout) _$_findCachedViewById(ViewIds.single_incoming_call_layout);
            h.a((Object) relativeLayout3, "single_incoming_call_layout");
            relativeLayout3.setVisibility(8);
        }
        IncomingCallsAdapter incomingCallsAdapter = this.adapter;
        if (incomingCallsAdapter != null) {
            // The title counts the new list, although the adapter is updated below.
            if (list.size() == 1) {
                getCallActivity().setTitle(R.string.status_ringing);
            } else {
                // Zero calls and several calls both get incoming_calls. For zero, the title is set
                // just before the activity is told the calls ended.
                getCallActivity().setTitle(R.string.incoming_calls);
            }
            if (list.isEmpty()) {
                // The early return means the adapter keeps its last calls, and setCalls never
                // receives an empty list.
                getCallActivity().onIncomingCallsEnded();
                return;
            }
            IncomingCallsAdapter incomingCallsAdapter2 = this.adapter;
            if (incomingCallsAdapter2 != null) {
                incomingCallsAdapter2.setCalls(list);
            } else {
                h.b("adapter");
                throw null;
            }
        } else {
            h.b("adapter");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Clearing the cache drops views of the destroyed hierarchy, so a recreated view is looked
        // up afresh.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
