/*
 * Runs a conference scheduling screen with a participant list, date, time, repeat and switch
 * controls. onCreateView looks up each required view one by one and builds FragmentScheduleBinding
 * from them, throwing if any is absent. onViewCreated attaches the participant adapter and view
 * listeners, then sends the view model one opening request chosen from the navigation arguments.
 * onStart subscribes the view model's streams, the adapter's click relays and the view clicks to
 * observer objects, keeping each result in the inherited disposables. Code that reads binding must
 * run between onCreateView and onDestroyView.
 */
package com.telvafen.syronor.conference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import arrays.ArrayUtils
import app.base.HiltFragmentBase
import app.dialog.ClipboardCopier
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telvafen.syronor.SchedulerProvider
import app.managers.FragmentContextWrapper
import databinding.FragmentScheduleBinding
import app.functions.AlwaysTrueFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import java.util.Optional
import javax.inject.Inject
import app.navigation.NavScheduleArgs
import reactive.DelayTimer
import reactive.Streams
import results.ResultListenerAdapter
import rxfunctions.ErrorFunction
import app.ui.fragments.CallbackHolder
import app.conference.schedule.CheckedChangeHandler
import app.conference.schedule.CreateSchedule
import app.conference.schedule.OpenOngoingConference
import app.conference.schedule.OpenSchedule
import app.conference.schedule.ParticipantAdapter
import app.conference.schedule.ParticipantFunctions
import app.conference.schedule.ScheduleFactory
import app.conference.schedule.ScheduleFragmentObserver
import app.conference.schedule.ScheduleViewModel
import app.conference.schedule.ScheduleViewObserver
import app.conference.schedule.TimePickerLauncher
import scheduling.DefaultSchedulers
import app.shared.ClickObservables
import app.shared.Disposables as DisposableUtils
import app.shared.SubscribeHelpers
import app.shared.ViewFinder as ViewLookup
import viewevents.ClickActionTask
import viewevents.ViewEventFlow
import app.tasks.TextChangeWatcher

class ScheduleFragment : HiltFragmentBase(15) {
    @Inject
    lateinit var schedulers: SchedulerProvider

    /** Asks this activity's user for the call permissions before a call is placed (HiltFragmentBase sets it). */
    @Inject
    lateinit var callClicks: app.desktop2.PermissionLauncher
    /**
     * Non-null only from a successful onCreateView until onDestroyView; the binding!! reads in
     * onStart and onViewCreated depend on that window.
     */
    var binding: FragmentScheduleBinding? = null
    // Shared with the add-participants step through the navigation graph's back stack entry.
    val viewModel: ScheduleViewModel by navGraphViewModels(com.telvafen.syronor.R.id.scheduleConferenceGraph)
    /**
     * Built on first access by the factory and kept for the fragment's whole life, so the same
     * adapter outlives each recreated view.
     */
    internal val scheduleAdapter: ParticipantAdapter by lazy(ScheduleFactory.FACTORY)
    @Inject
    lateinit var clipboardCopier: ClipboardCopier

    /** The clipboard copier that the link copy goes through (the injected copier). */
    val clipboardService: ClipboardCopier get() = clipboardCopier

    /**
     * Set in onCreate and read in onViewCreated, which the lifecycle runs later, to choose the
     * opening request.
     */
    private lateinit var args: NavScheduleArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        args = NavScheduleArgs.fromBundle(requireArguments())
        // With this fragment as lifecycle owner, a child result under this key is delivered only
        // once the fragment is at least started, and the listener is removed when the fragment is
        // destroyed.
        childFragmentManager.setFragmentResultListener(
            "MEETING_DELETE_CONFIRMATION",
            this,
            ResultListenerAdapter(CallbackHolder(this, 0))
        )
    }

    /**
     * Returns the root only after every required view is found; otherwise it throws
     * NullPointerException naming the first missing one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the inflated layout itself is returned and the container only
        // supplies layout parameters.
        val rootView = inflater.inflate(2131558525, container, false)
        // Id of the view being looked up; reported when a required view is missing.
        var missingId = 2131361909
        // A failed lookup returns from this labelled block, not from onCreateView, so control
        // falls through to the throw below with missingId still holding the id that was not found.
        run bind@{
            // The nullable cast lets an absent view reach the elvis; a view of another type throws
            // ClassCastException instead of the missing-view error.
            val firstSwitch = ViewLookup.findChildView(rootView, 2131361909) as SwitchCompat? ?: return@bind
            missingId = 2131361972
            val firstFab = ViewLookup.findChildView(rootView, 2131361972) as FloatingActionButton? ?: return@bind
            missingId = 2131362015
            val firstImage = ViewLookup.findChildView(rootView, 2131362015) as ImageView? ?: return@bind
            missingId = 2131362020
            val button = ViewLookup.findChildView(rootView, 2131362020) as Button? ?: return@bind
            missingId = 2131362036
            val secondFab = ViewLookup.findChildView(rootView, 2131362036) as FloatingActionButton? ?: return@bind
            missingId = 2131362388
            val secondImage = ViewLookup.findChildView(rootView, 2131362388) as ImageView? ?: return@bind
            missingId = 2131362443
            // This view, like the second-to-last TextView lookup, must exist but is not passed to
            // the binding.
            ViewLookup.findChildView(rootView, 2131362443) as NestedScrollView? ?: return@bind
            missingId = 2131362466
            val firstLabel = ViewLookup.findChildView(rootView, 2131362466) as TextView? ?: return@bind
            missingId = 2131362467
            val secondLabel = ViewLookup.findChildView(rootView, 2131362467) as TextView? ?: return@bind
            missingId = 2131362471
            val thirdLabel = ViewLookup.findChildView(rootView, 2131362471) as TextView? ?: return@bind
            missingId = 2131362472
            val fourthLabel = ViewLookup.findChildView(rootView, 2131362472) as TextView? ?: return@bind
            missingId = 2131362473
            val fifthLabel = ViewLookup.findChildView(rootView, 2131362473) as TextView? ?: return@bind
            missingId = 2131362474
            val sixthLabel = ViewLookup.findChildView(rootView, 2131362474) as TextView? ?: return@bind
            missingId = 2131362500
            val recyclerView = ViewLookup.findChildView(rootView, 2131362500) as RecyclerView? ?: return@bind
            missingId = 2131362507
            val constraintLayout = ViewLookup.findChildView(rootView, 2131362507) as ConstraintLayout? ?: return@bind
            missingId = 2131362508
            val firstRelativeLayout = ViewLookup.findChildView(rootView, 2131362508) as RelativeLayout? ?: return@bind
            missingId = 2131362523
            val secondRelativeLayout = ViewLookup.findChildView(rootView, 2131362523) as RelativeLayout? ?: return@bind
            missingId = 2131362544
            val firstLinearLayout = ViewLookup.findChildView(rootView, 2131362544) as LinearLayout? ?: return@bind
            missingId = 2131362553
            val secondLinearLayout = ViewLookup.findChildView(rootView, 2131362553) as LinearLayout? ?: return@bind
            missingId = 2131362554
            val thirdLinearLayout = ViewLookup.findChildView(rootView, 2131362554) as LinearLayout? ?: return@bind
            missingId = 2131362758
            val fourthLinearLayout = ViewLookup.findChildView(rootView, 2131362758) as LinearLayout? ?: return@bind
            missingId = 2131363014
            val seventhLabel = ViewLookup.findChildView(rootView, 2131363014) as TextView? ?: return@bind
            missingId = 2131363015
            ViewLookup.findChildView(rootView, 2131363015) as TextView? ?: return@bind
            missingId = 2131363079
            val eighthLabel = ViewLookup.findChildView(rootView, 2131363079) as TextView? ?: return@bind
            missingId = 2131363089
            val editText = ViewLookup.findChildView(rootView, 2131363089) as EditText? ?: return@bind
            missingId = 2131363134
            val secondSwitch = ViewLookup.findChildView(rootView, 2131363134) as SwitchCompat? ?: return@bind
            // The layout root must be a RelativeLayout; any other type fails this cast.
            val root = rootView as RelativeLayout
            this.binding = FragmentScheduleBinding(
                root, firstSwitch, firstFab, firstImage, button, secondFab,
                secondImage, firstLabel, secondLabel, thirdLabel, fourthLabel,
                fifthLabel, sixthLabel, recyclerView, constraintLayout, firstRelativeLayout,
                secondRelativeLayout, firstLinearLayout, secondLinearLayout, thirdLinearLayout,
                fourthLinearLayout, seventhLabel, eighthLabel, editText, secondSwitch
            )
            return root
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id is unknown.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment, which can outlive its view on the back stack,
        // stops holding the view tree; any binding!! after this throws.
        binding = null
        super.onDestroyView()
    }

    /**
     * Runs after onViewCreated, so binding is set; each call subscribes every stream again and
     * adds the results to the inherited disposables.
     */
    override fun onStart() {
        super.onStart()
        // combineLatest emits nothing until state, validState and enabledFlow have each emitted
        // once, then emits the latest triple on any change; if enabledFlow never emits, the
        // observer is never called.
        val subscription = Observables.combineLatest(viewModel.state, viewModel.validState, viewModel.enabledFlow)
            .subscribe(ScheduleFragmentObserver(this, 6))
        DisposableUtils.add(disposables, subscription)
        disposables.add(viewModel.endDateEvents.subscribe(ScheduleFragmentObserver(this, 17)))
        disposables.add(viewModel.endDateState.subscribe(ScheduleFragmentObserver(this, 26)))
        disposables.add(viewModel.participantsSignal.subscribe(ScheduleFragmentObserver(this, 27)))
        disposables.add(Streams.combine(viewModel.dateSignal, viewModel.timeSignal).subscribe(ScheduleFragmentObserver(this, 28)))
        // startWithItem gives the combination below an empty Optional up front, so it can emit
        // before the view model's state has produced anything.
        val stateOrEmpty = viewModel.state.map(ParticipantFunctions.onSuccess).startWithItem(Optional.empty())
        // Reading the injected provider fails fast when injection has not happened yet.
        val timerScheduler = schedulers.let { DefaultSchedulers.scheduler() }
        // Emits a single true after the timer's delay of 1 on the chosen scheduler.
        val delayedTrue = DelayTimer.timer(1L, timerScheduler).thenEmit(true).asObservable()
        // The combiner first gets (empty, false) at once, then each new state paired with false,
        // and after the delay the latest state with true; the flag changes from false to true only
        // once.
        disposables.add(
            Observable.combineLatest(
                stateOrEmpty,
                Observable.concat(Observable.just(false), delayedTrue),
                TimePickerLauncher(this, 6)
            ).subscribe()
        )
        disposables.add(viewModel.callState.subscribe(ScheduleViewObserver(this, 1)))
        disposables.add(ViewEventFlow(binding!!.participantsLayout, 6, AlwaysTrueFunction).subscribe(ScheduleViewObserver(this, 0)))
        // Each of these four click streams is wrapped in a ClickActionTask with its own
        // TimePickerLauncher variant, and the value start() returns is kept in disposables like
        // the other subscriptions.
        disposables.add(ClickActionTask(ClickObservables.clicks(binding!!.joinView), TimePickerLauncher(this, 1), 1).start())
        disposables.add(ClickActionTask(ClickObservables.clicks(binding!!.dropView), TimePickerLauncher(this, 3), 1).start())
        disposables.add(ClickActionTask(ClickObservables.clicks(binding!!.muteView), TimePickerLauncher(this, 4), 1).start())
        disposables.add(ClickActionTask(ClickObservables.clicks(binding!!.dialView), TimePickerLauncher(this, 5), 1).start())
        disposables.add(ClickObservables.clicks(binding!!.startDateLayout).subscribe(ScheduleFragmentObserver(this, 0)))
        disposables.add(viewModel.refreshSignal.subscribe(ScheduleFragmentObserver(this, 1)))
        disposables.add(viewModel.participants.subscribe(ScheduleFragmentObserver(this, 2)))
        disposables.add(viewModel.participantCount.subscribe(ScheduleFragmentObserver(this, 3)))
        disposables.add(ClickObservables.clicks(binding!!.saveButton).subscribe(ScheduleFragmentObserver(this, 4)))
        disposables.add(scheduleAdapter.dropClicksRelay.subscribe(ScheduleFragmentObserver(this, 5)))
        disposables.add(scheduleAdapter.deleteClicksRelay.subscribe(ScheduleFragmentObserver(this, 7)))
        disposables.add(viewModel.startTimeText.subscribe(ScheduleFragmentObserver(this, 8)))
        disposables.add(scheduleAdapter.muteClicksRelay.subscribe(ScheduleFragmentObserver(this, 9)))
        disposables.add(viewModel.endTimeText.subscribe(ScheduleFragmentObserver(this, 10)))
        disposables.add(scheduleAdapter.dialClicksRelay.subscribe(ScheduleFragmentObserver(this, 11)))
        disposables.add(viewModel.repeatText.subscribe(ScheduleFragmentObserver(this, 12)))
        disposables.add(viewModel.recurrenceState.subscribe(ScheduleFragmentObserver(this, 13)))
        // Join clicks from any list row and clicks on the submit button are merged, so both reach
        // the same observer.
        disposables.add(Observable.merge(scheduleAdapter.joinClicksRelay, ClickObservables.clicks(binding!!.submitButton)).subscribe(ScheduleFragmentObserver(this, 14)))
        disposables.add(viewModel.selectionSignal.subscribe(ScheduleFragmentObserver(this, 15)))
        disposables.add(viewModel.visibleStates.subscribe(ScheduleFragmentObserver(this, 16)))
        disposables.add(viewModel.enabledStates.subscribe(ScheduleFragmentObserver(this, 18)))
        disposables.add(viewModel.validSchedule.subscribe(ScheduleFragmentObserver(this, 19)))
        disposables.add(ClickObservables.clicks(binding!!.addButton).subscribe(ScheduleFragmentObserver(this, 20)))
        disposables.add(viewModel.removeSignal.subscribe(ScheduleFragmentObserver(this, 21)))
        disposables.add(viewModel.cancelState.subscribe(ScheduleFragmentObserver(this, 22)))
        disposables.add(viewModel.dismissEvents.subscribe(ScheduleFragmentObserver(this, 23)))
        disposables.add(ClickObservables.clicks(binding!!.removeButton).subscribe(ScheduleFragmentObserver(this, 24)))
        // errorStore goes through a helper that pairs ErrorFunction with a CallbackHolder, not
        // through a ScheduleFragmentObserver.
        disposables.add(SubscribeHelpers.subscribeWithHandler(viewModel.errorStore, ErrorFunction.INSTANCE, CallbackHolder(this, 3)))
        disposables.add(viewModel.timePickerSignal.subscribe(ScheduleFragmentObserver(this, 25)))
    }

    /**
     * Runs after onCreateView returns, so binding is set; the opening request is sent again on
     * every view creation, including a return from the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.participantList.setAdapter(scheduleAdapter)
        // A null item animator turns off RecyclerView's add, remove, move and change animations
        // for the participant rows.
        binding!!.participantList.setItemAnimator(null)
        // Branches are tried in order: a non-zero scheduleId or non-empty pin opens a schedule,
        // else a non-zero conferenceStateId opens an ongoing conference, else a new schedule is
        // built from the numbers. For example, scheduleId 0, an empty pin and conferenceStateId 7
        // give OpenOngoingConference(7), while scheduleId 3 with conferenceStateId 7 still gives
        // OpenSchedule because the first branch wins.
        viewModel.subject.accept(when {
            args.scheduleId != 0 || args.pin.length > 0 -> OpenSchedule(ScheduleIdentity(args.scheduleId, args.pin))
            args.conferenceStateId != 0 -> OpenOngoingConference(args.conferenceStateId)
            else -> CreateSchedule(ArrayUtils.toSet(args.numbers))
        })
        binding!!.run {
            descriptionEdit.addTextChangedListener(TextChangeWatcher(this@ScheduleFragment, 4))
            enabledSwitch.setOnCheckedChangeListener(CheckedChangeHandler(0, this@ScheduleFragment))
            remindSwitch.setOnCheckedChangeListener(CheckedChangeHandler(1, this@ScheduleFragment))
        }
        // The cast succeeds only for a FragmentContextWrapper or null, and any other context
        // throws ClassCastException; each new view gets its own list, so a single divider is added
        // to it.
        binding!!.participantList.addItemDecoration(DividerItemDecoration(context as FragmentContextWrapper?, DividerItemDecoration.VERTICAL))
    }
}
