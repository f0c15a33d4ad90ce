package app.forwarding2

import app.rx.RxSchedulers
import app.forwarding3.FwProfileRepository
import app.util.PairOperators
import io.reactivex.rxjava3.core.Observable
import app.shared.ControllerObservables.asObservable as observeValues
import app.desktop.AppLog
import app.desktop.LogLevel
import app.forwarding.ForwardSaveTask
import app.session.ConnectedState
import com.telvafen.myphone.proto.AvailableFPType
import com.telvafen.myphone.proto.ForwardingProfile
import com.telvafen.myphone.proto.ForwardingProfiles
import com.telvafen.myphone.proto.RequestUpdateFwdProfile
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class EditFwProfilePresenter(
    @JvmField val service: FwProfileService,
    @JvmField val repo: FwProfileRepository
) : EditFwProfileContract {

    fun fetchProfile() =
        observeValues(service.myExtensionInfo).map(ForwardStateMapper.EXTENSION_INFO_MAPPER).distinctUntilChanged()

    /**
     * Pairs start as (initialValue, initialValue) and skip identical values; K(1L) then drops the
     * seed emission so only real edits reach the handler.
     */
    fun observeChanges(initialValue: EditFwProfile, fwProfileChangeStream: Observable<EditFwProfile>) =
        fwProfileChangeStream.scan(Pair(initialValue, initialValue), PairOperators.SKIP_IDENTICALS).skip(1L).concatMapCompletable { (previous, current) -> saveChanges(previous, current) }

    /**
     * The profiles of the own extension (FwProfileRepository pairs them with whether a mobile
     * number is set); each is loaded with its destinations by ForwardStateLoader, in list order.
     * They are handed on through the main looper: the editors share one lookup (publish().refCount())
     * between several subscribers, which a value given during the first subscription would miss.
     */
    override val profileService: FwProfileList = object : FwProfileList {
        @Suppress("UNCHECKED_CAST")
        override val profiles: Observable<List<FwProfile>> =
            repo.profiles.switchMapSingle { pair ->
                val (items, hasMobileNumber) = pair as Pair<List<ForwardingProfile>, Boolean>
                Single.concat(items.map { ForwardStateLoader(it, service, hasMobileNumber, 0).get() as Single<FwProfile> })
                    .toList()
            }.observeOn(RxSchedulers.main)
    }

    override val session = FwProfileSession(service.controller)

    /** Editing is possible while the controller is connected. */
    override val status: Observable<Boolean> =
        service.controller.getConnectionState().map { it is ConnectedState }.distinctUntilChanged()

    override fun availableSettings(profile: FwProfile): Observable<ImmutableFwProfile> =
        Observable.just(profile).ofType(ImmutableFwProfile::class.java)

    override fun awaySettings(profile: FwProfile): Observable<AwayFwProfile> =
        Observable.just(profile).ofType(AwayFwProfile::class.java)

    /**
     * Text, push and timeout fields are sent as one profile update; a voicemail switch re-sends
     * its destination with the voicemail flag changed. Unknown keys and a timeout that is no
     * number are refused.
     */
    override fun onSettingChanged(settings: FwProfile, key: String, newValue: Any?): Boolean {
        val update: Completable = when (key) {
            AvailableFwField.CustomName.kind -> sendProfile(settings.id) { ForwardingProfile.setCustomName(it, newValue as String) }
            AvailableFwField.CustomMessage.kind -> sendProfile(settings.id) { ForwardingProfile.setCustomMessage(it, newValue as String) }
            AvailableFwField.AcceptPush.kind -> sendProfile(settings.id) { ForwardingProfile.setBlockPush(it, !(newValue as Boolean)) }
            AvailableFwField.NoAnswerTimeout.kind -> {
                val timeout = (newValue as? String)?.toIntOrNull() ?: return false
                val rules = AvailableFPType.newBuilder()
                rules.copyOnWrite()
                AvailableFPType.setNoAnswerTimeout(rules.instance as AvailableFPType, timeout)
                sendProfile(settings.id) { ForwardingProfile.setAvailable(it, rules.build() as AvailableFPType) }
            }
            else -> {
                val enabled = newValue as? Boolean ?: return false
                val (state, type) = voiceMailDestination(settings, key) ?: return false
                ForwardSaveTask(settings.id, service.destService, state.copy(voiceMail = enabled), type).get() as Completable
            }
        }
        update.subscribe({}, { error ->
            AppLog.log(LogLevel.Error, TAG, "failed to update fwProfile ${settings.id}: $error")
        })
        return true
    }

    /** The destination that a voicemail switch of [settings] stands for, with its kind. */
    private fun voiceMailDestination(settings: FwProfile, key: String): Pair<ForwardDestinationState, ForwardDestinationType>? =
        when (settings) {
            is ImmutableFwProfile -> when (AvailableFwField.fromKey(key)) {
                AvailableFwField.NoAnswerVMail -> settings.noAnswerForwardInternalsTo to ForwardDestinationType.AvailableNoAnswerInternal
                AvailableFwField.ExternalsVMail -> settings.noAnswerForwardTo to ForwardDestinationType.AvailableNoAnswerExternal
                else -> null
            }
            is AwayFwProfile -> when (AwayFwField.fromKey(key)) {
                AwayFwField.InternalsVMail -> settings.internalsForwardTo to ForwardDestinationType.AwayInternal
                AwayFwField.ExternalsVMail -> settings.externalsForwardTo to ForwardDestinationType.AwayExternal
                else -> null
            }
            else -> null
        }

    /**
     * Saves the destinations that changed between two snapshots of a profile (FwProfileLoader);
     * a failure is logged and ends only this save, so later edits are still saved.
     */
    private fun saveChanges(previous: Any, current: Any): Completable =
        Completable.defer { FwProfileLoader(service, previous, current, 0).get() as Completable }
            .doOnError { AppLog.log(LogLevel.Error, TAG, "failed to update fwProfile: $it") }
            .onErrorComplete()

    /** Sends one profile marked as updated, with the fields that [fill] sets. */
    private fun sendProfile(id: Int, fill: (ForwardingProfile) -> Unit): Completable {
        val profile = ForwardingProfile.newBuilder()
        profile.copyOnWrite()
        ForwardingProfile.markUpdated(profile.instance as ForwardingProfile)
        profile.copyOnWrite()
        ForwardingProfile.setId(profile.instance as ForwardingProfile, id)
        profile.copyOnWrite()
        fill(profile.instance as ForwardingProfile)
        val profiles = ForwardingProfiles.newBuilder()
        profiles.copyOnWrite()
        ForwardingProfiles.addItems(profiles.instance as ForwardingProfiles, profile.build() as ForwardingProfile)
        profiles.copyOnWrite()
        ForwardingProfiles.markUpdated(profiles.instance as ForwardingProfiles)
        val request = RequestUpdateFwdProfile.newBuilder()
        request.copyOnWrite()
        RequestUpdateFwdProfile.setProfiles(request.instance as RequestUpdateFwdProfile, profiles.build() as ForwardingProfiles)
        return service.controller.sendRequest(request.build() as RequestUpdateFwdProfile).ignoreElement()
    }

    companion object {
        @JvmField
        val TAG: String = "Dialer.".plus("EditFwProfilePresenter")
    }
}
