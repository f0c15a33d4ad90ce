package app.conference.schedule

import app.contacts2.NumberNormalizer
import app.dialog.BasePresenter
import app.dialog.DateApplier
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import subjects.ValueSubject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Drives the schedule screen and its add-participants step (shared through the navigation graph).
 * The screen's start action goes into [subject]; the form state is loaded from it once and every
 * other stream is derived from that state, while clicks come back in through the click relays.
 * The stream steps themselves are the selectors of [ScheduleOperations].
 */
@Suppress("UNCHECKED_CAST")
class ScheduleViewModel(
    @JvmField val presenter: ConferenceStateListener,
    @JvmField val numberValidator: NumberNormalizer,
    @JvmField val log: Logger,
    asserts: Asserts
) : BasePresenter(asserts) {

    /** A click relay: each click goes to the observers of that moment only, never replayed. */
    class Clicks<T : Any> : Subject<T>() {
        private val relay = PublishSubject.create<T>().toSerialized()
        fun emit(value: T) = relay.onNext(value)
        override fun onSubscribe(d: Disposable) = relay.onSubscribe(d)
        override fun onNext(t: T) = relay.onNext(t)
        override fun onError(e: Throwable) = relay.onError(e)
        override fun onComplete() = relay.onComplete()
        override fun hasObservers(): Boolean = relay.hasObservers()
        override fun hasThrowable(): Boolean = relay.hasThrowable()
        override fun hasComplete(): Boolean = relay.hasComplete()
        override fun getThrowable(): Throwable? = relay.throwable
        override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)
    }

    val logger: Logger get() = log

    fun logTag(): String = logTag

    /** The start action (create, open a schedule, open an ongoing conference); the first one counts. */
    val subject = ValueSubject.create<ConferenceAction>()
    private val mode: Observable<ConferenceAction> = subject.take(1).replay(1).autoConnect()

    private fun op(selector: Int) = ScheduleOperations(this, selector) as Function<Any, Any>

    /** The form state, loaded once from the start action and replayed to each later screen. */
    val state: Observable<ScheduleFormState> = mode
        .switchMap { action -> Observable.wrap(asObservable(op(19).apply(action))) }
        .map { it as ScheduleFormState }
        .replay(1)
        .autoConnect()

    /** True for a new schedule: the name field is hidden. */
    val validState: Observable<Boolean> = mode.map { it is CreateSchedule }
    /** Whether the schedule allows video; from the conference settings for this form. */
    val enabledFlow: Observable<Boolean> = mode.switchMap { Observable.wrap(asObservable(op(2).apply(it))) }
        .map { it as Boolean }
    val busyFlags: Observable<Boolean> = BehaviorSubject.createDefault(false)

    /** The selection applied on the add-participants screen; each one is applied once, never replayed. */
    val participantsSubject: PublishSubject<List<*>> = PublishSubject.create()
    val contactsStream: Observable<List<*>> = participantsSubject

    val participants: Observable<List<ParticipantItem>> = state
        .switchMap { Observable.wrap(asObservable(op(17).apply(it))) }
        .map { it as List<ParticipantItem> }
        .replay(1)
        .autoConnect()
    val participantCount: Observable<String> = participants.map { op(18).apply(it) as String }

    // Clicks coming back from the screens.
    val nextClicks = Clicks<Unit>()
    val finishClicks = Clicks<Unit>()
    val removeParticipantClicks = Clicks<Any>()
    val contactClicks = Clicks<Any>()
    val toggleClicks = Clicks<Any>()
    val dialClicks = Clicks<Any>()
    val joinVideoClicks = Clicks<Unit>()
    @JvmField
    val dateRequests = Clicks<DateApplier>()
    @JvmField
    val startDateSelections = Clicks<DateApplier>()
    /** The add-to-calendar switch's choice, once the user has touched it. */
    val calendarChecks: BehaviorSubject<Boolean> = BehaviorSubject.create()
    @JvmField val recurrenceRequests = Clicks<Boolean>()

    /** Message ids (0 for none) after the end or the start is moved by a picker. */
    val dateSignal: Observable<Any> = dateRequests.withLatestFrom(state, BiFunction { time: DateApplier, form: ScheduleFormState ->
        (ScheduleOperations(this, 20) as BiFunction<Any, Any, Any>).apply(time, form)
    })
    val timeSignal: Observable<Any> = startDateSelections.withLatestFrom(state, BiFunction { time: DateApplier, form: ScheduleFormState ->
        (ScheduleOperations(this, 21) as BiFunction<Any, Any, Any>).apply(time, form)
    })

    /** Whether the next step may be taken (a saved schedule or one whose settings have loaded). */
    val callState: Observable<Boolean> = mode.switchMap { Observable.wrap(asObservable(op(23).apply(it))) }
        .map { it as Boolean }
    /** Whether the schedule takes participants (step 2): a new one at once, a saved one once the server has it. */
    val validSchedule: Observable<Boolean> = mode.switchMap { Observable.wrap(asObservable(op(2).apply(it))) }
        .map { it as Boolean }
    val refreshSignal: Observable<Unit> = nextClicks.withLatestFrom(validSchedule, BiFunction { _: Unit, ok: Boolean -> ok })
        .filter { it }
        .map { }

    /** The delete confirmation's positive answer (the dialog's result, through the fragment). */
    val deleteClicks = Clicks<Unit>()

    // Each click stream below is fed to the step that reads its value, and the step's outcome
    // comes out as a Result (see [results]), which is what the screens' observers read.
    /** A participant's drop click (the participant's id) drops it from the conference (step 6). */
    val startTimeText: Observable<Any> = removeParticipantClicks.switchMap { id -> results { op(6).apply(id) } }
    /**
     * A participant's mute click mutes it, or unmutes it when it is muted (step 15 reads a
     * MuteRequest); the row's current mute state is read from the latest participant items.
     */
    val endTimeText: Observable<Any> = toggleClicks
        .withLatestFrom(participants, BiFunction { click: Any, items: List<ParticipantItem> ->
            val id = (click as ConnectionEvent).participantId
            MuteRequest(id, items.firstOrNull { it.id == id }?.isMuted != true)
        })
        .switchMap { request -> results { op(15).apply(request) } }
    /** A participant's dial click (a DialRequest) calls its number into the conference (step 5). */
    val repeatText: Observable<Any> = dialClicks.switchMap { request -> results { op(5).apply(request) } }
    /** A join click: the web meeting's link or the join by pin (step 4), as a Result of the JoinAction. */
    val selectionSignal: Observable<Any> = joinVideoClicks.switchMap { results { op(4).apply(Unit) } }
    /** The confirmed delete removes the schedule (step 8). */
    val removeSignal: Observable<Any> = deleteClicks.switchMap { results { op(8).apply(Unit) } }
    /**
     * The selection applied on the add-participants screen (a list, step 0 adds it to the form),
     * as a Result of the ScheduleSaveResult that screen reads: an ongoing conference is Started,
     * a new schedule Scheduled and an open one Updated.
     */
    val timePickerSignal: Observable<Any> = participantsSubject.switchMap { list ->
        mode.take(1).switchMap { action ->
            results {
                asObservable(op(0).apply(list)).map {
                    when (action) {
                        is OpenOngoingConference -> ScheduleSaveResult.Started
                        is CreateSchedule -> ScheduleSaveResult.Scheduled
                        else -> ScheduleSaveResult.Updated
                    }
                }
            }
        }
    }.share()
    /**
     * The save click's outcome, a Result of the CalendarExport the screen offers after saving:
     * the latest form is checked and saved (DispatchCallable 6), or fails with the first rule it breaks.
     */
    val participantsSignal: Observable<Any> = finishClicks.switchMap {
        state.take(1).switchMap { form -> results { Single.defer(app.dispatch4.DispatchCallable(presenter, 6, form) as Supplier<SingleSource<Any>>) } }
    }
    /** A picked participant's delete click takes it off the form; any failure comes out as a Result. */
    val errorStore: Observable<Any> = contactClicks.withLatestFrom(state, BiFunction { participant: Any, form: ScheduleFormState ->
        runCatching { ParticipantFunctions.REMOVE_PARTICIPANT.apply(participant, form) } as Any
    })

    val recurrenceState: Observable<Boolean> = mode.map { it is OpenOngoingConference }
    val endDateEvents: Observable<Boolean> = mode.map { it !is OpenOngoingConference }
    val endDateState: Observable<Boolean> = state.map { it.scheduleIdentity.pin.isNotEmpty() }
    val startDateState: Observable<Boolean> = mode.map { it !is CreateSchedule }
    val allDayState: Observable<Boolean> = mode.map { it is CreateSchedule }
    /** Whether the form's meeting is a web meeting (step 12's key of the form). */
    private val webMeetingKey: Observable<Boolean> = mode.switchMap { Observable.wrap(asObservable(op(12).apply(it))) }
        .map { it as Boolean }
    /** The user as the meeting's organizer (name and e-mail), from the system parameters and the user's info. */
    private val organizer: Observable<Any> = Observable.combineLatest(
        app.shared.ControllerObservables.systemParameters((presenter as SchedulePresenter).myPhoneController),
        app.shared.ControllerObservables.myExtensionInfo((presenter as SchedulePresenter).myPhoneController),
        BiFunction { params: Any, info: Any -> ParticipantFunctions.TO_ORGANIZER.apply(Pair(params, info))!! }
    )
    /**
     * The add-participants screen's arguments: the organizer's e-mail, and which entries may be
     * picked (e-mail addresses too, unless the conference is ongoing, for a web meeting or one
     * that goes to the calendar).
     */
    val conferenceState: Observable<AddParticipantsArgs> = Observable.combineLatest(
        organizer,
        webMeetingKey,
        mode.map { it is OpenOngoingConference },
        calendarChecks.startWithItem(false),
        ParticipantFunctions.TO_ORGANIZER as io.reactivex.rxjava3.functions.Function4<Any, Boolean, Boolean, Boolean, AddParticipantsArgs>
    ).distinctUntilChanged()
    val visibleStates: Observable<CalendarDateTime> = state.switchMap { form -> form.startTime.subject.map { CalendarDateTime(it) } }
    val enabledStates: Observable<CalendarDateTime> = state.switchMap { form -> form.endTime.subject.map { CalendarDateTime(it) } }
    val cancelState: Observable<Boolean> = mode.map { it !is OpenOngoingConference }
    val dismissEvents: Observable<Boolean> = participants.map { it.isNotEmpty() }

    /** The service the participant edits are sent through. */
    val scheduleService get() = (presenter as SchedulePresenter).conferenceService

    init {
        disposables.add(recurrenceRequests.subscribe(ConferenceStateConsumer(this, 1)))
    }

    /**
     * Runs a step at subscription and gives its outcome as Results: a step's own Result passes as
     * it is, any other value is a success and an error is a failure, so one failed click does not
     * end the click stream.
     */
    private fun results(step: () -> Any): Observable<Any> = Observable.defer { asObservable(step()) }
        .map { if (it is Result<*>) it else Result.success(it) as Any }
        .onErrorReturn { Result.failure<Any>(it) }

    private fun asObservable(value: Any): Observable<Any> = when (value) {
        is Observable<*> -> value as Observable<Any>
        is io.reactivex.rxjava3.core.Single<*> -> (value as io.reactivex.rxjava3.core.Single<Any>).toObservable()
        is io.reactivex.rxjava3.core.Maybe<*> -> (value as io.reactivex.rxjava3.core.Maybe<Any>).toObservable()
        is io.reactivex.rxjava3.core.Completable -> value.toObservable()
        else -> Observable.just(value)
    }

    /** The description field's text (TextChangeWatcher kind 4); each edit is kept as the form's meeting name. */
    val callRequests = Clicks<String>()
    private val meetingNameUpdates = callRequests
        .withLatestFrom(state, BiFunction { text: String, form: ScheduleFormState -> form.meetingName = text })
        .subscribe()

    /** The addresses added on the e-mail step (ScheduleEmailsFragment), in the order they were added. */
    private val emailAddresses = ArrayList<String>()

    private val emailsListAdapter = object : android.widget.BaseAdapter() {
        override fun getCount(): Int = emailAddresses.size
        override fun getItem(position: Int): Any = emailAddresses[position]
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup): android.view.View {
            val view = convertView ?: android.view.LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
            (view as android.widget.TextView).text = emailAddresses[position]
            return view
        }
    }

    /** The e-mail step's list of the addresses added so far. */
    fun emailsAdapter(): android.widget.ListAdapter = emailsListAdapter

    /**
     * Adds an invitee by e-mail address: it is listed on the e-mail step and joins the form's
     * participants as an e-mail entry (as ParticipantResolver adds an address no contact has); an
     * address already added is not added twice.
     */
    fun addEmail(email: String) {
        if (emailAddresses.contains(email)) {
            return
        }
        emailAddresses.add(email)
        emailsListAdapter.notifyDataSetChanged()
        state.take(1).subscribe { form ->
            val invitee = app.contacts2.SelectedParticipant(
                null,
                listOf(com.telvafen.syronor.contacts.CommunicationInfo(email, app.contacts2.CommunicationType.EMAIL))
            )
            form.participantsSubject.onNext(form.participantsSubject.value.orEmpty() + invitee)
        }
    }
}
