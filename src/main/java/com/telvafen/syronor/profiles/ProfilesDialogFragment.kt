/*
 * Shows the list of profiles in a cancelable dialog and wires the list's events to handlers while
 * the dialog is started. createDialog inflates the layout, creates the binding and attaches the
 * adapter; it must run before onStart, which dereferences the binding, and onDestroyView clears
 * it. onStart subscribes to the registry's profile and active-profile streams and to the adapter's
 * click, long-click and menu-click streams, each routed to a ProfilesUpdateConsumer with its own
 * index. It also wires the button bar clicks and the check for whether the list sits at its top.
 * Profiles pushed to listener are handled one at a time.
 */
package com.telvafen.syronor.profiles

import android.app.Dialog
import android.view.ContextMenu
import android.view.View
import app.rx2.ContentInfoCompatHolder as ClickMapper
import databinding.ProfilesFragmentBinding
import com.telvafen.syronor.util.NetworkStateNotifier
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.desktop.Profile
import app.profiles.InjectableDialog
import app.profiles.ProfileAdapter
import app.profiles.ProfileMapper
import app.profiles.ProfileMenuClickListener
import app.profiles.ProfilesUpdateConsumer
import app.reactive.ScrollStateBinder
import app.rx.RxSchedulers
import app.shared.ClickObservables
import app.util.mapToFlowable
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import java.util.Optional
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Completable
import app.forwarding2.ForwardingCallbacks
class ProfilesDialogFragment : InjectableDialog(0) {

    lateinit var profileRegistry: ProfileRegistry
    lateinit var profileSelector: NetworkStateNotifier

    /** The network state notifier (held as [profileSelector]), which the QR scan button checks. */
    val networkStateNotifier: NetworkStateNotifier get() = profileSelector

    val profilesAdapter = ProfileAdapter()
    /**
     * Each emission checks whether the list is at its top, that is, whether it can no longer
     * scroll upward (canScrollVertically(-1) is false).
     */
    val listState = PublishSubject.create<Unit>()

    /** The profiles picked through the context menu's second entry (remove): each is removed once confirmed (ForwardingCallbacks kind 4). */
    val listener = PublishSubject.create<Profile>()

    lateinit var pendingProfile: Optional<Profile>

    /**
     * Non-null from createDialog until onDestroyView, so the non-null assertions in onStart rely
     * on that call order.
     */
    var binding: ProfilesFragmentBinding? = null

    init {
        isCancelable = true
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        // Requires each row view to carry its Profile as its tag.
        val profile = v.tag as Profile

        // The first entry toggles: it offers sign in for an inactive profile and sign out for an
        // active one. The entries use item ids 1 and 2 in group 0.
        val title = v.context.getString(if (!profile.isActive) R.string.common_item_options_sign_in else R.string.common_item_options_sign_out)

        menu.add(0, 1, 0, title)
            .setOnMenuItemClickListener(ProfileMenuClickListener(profile, 0, this))

        menu.add(0, 2, 0, v.context.getString(R.string.common_item_options_remove))
            .setOnMenuItemClickListener(ProfileMenuClickListener(this, profile))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Every subscription goes into disposables so they can be released together. Each
        // ProfilesUpdateConsumer gets a distinct index from 0 to 4, one per stream it handles.
        disposables.addAll(
            profileRegistry.profileStream
                .subscribe(ProfilesUpdateConsumer(this, 0),
                    RxSchedulers.errorConsumer,
                    RxSchedulers.completeAction),

            profileRegistry.activeProfileStream
                .flatMap(ProfileMapper.PROFILES_TO_OBSERVABLE as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
                .subscribe(ProfilesUpdateConsumer(this, 1),
                    RxSchedulers.errorConsumer,
                    RxSchedulers.completeAction),

            profilesAdapter.itemClickObservable
                .subscribe(ProfilesUpdateConsumer(this, 2),
                    RxSchedulers.errorConsumer, RxSchedulers.completeAction),

            ScrollStateBinder(ClickObservables.clicks(binding!!.buttonBar), ClickMapper(11, this)).subscribe(),

            profilesAdapter.longClickObservable
                .subscribe(ProfilesUpdateConsumer(this, 3),
                    RxSchedulers.errorConsumer, RxSchedulers.completeAction),

            profilesAdapter.menuClickObservable
                .subscribe(ProfilesUpdateConsumer(this, 4),
                    RxSchedulers.errorConsumer, RxSchedulers.completeAction),

            listState.mapToFlowable { !binding!!.recyclerView.canScrollVertically(-1) }
                .subscribe()
        )
        // concatMapCompletable waits for each profile's Completable to finish before starting the
        // next, so two quick removals never run at the same time.
        disposables.add(listener.concatMapCompletable { ForwardingCallbacks(4, this).invoke(it) as Completable }.subscribe())
    }

    override fun createDialog(): Dialog {
        // Inflated with a null parent because the dialog, not a container, hosts the view.
        val dialogView = layoutInflater.inflate(R.layout.profiles_fragment, null, false)
        binding = ProfilesFragmentBinding.bind(dialogView)

        // Turns off the overscroll effect at the list's edges.
        binding!!.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding!!.recyclerView.adapter = profilesAdapter

        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding!!.root)
            .create()
    }
}
