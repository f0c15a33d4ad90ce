package app.forwarding2

import app.rx.RxSchedulers
import A.x0_2
import app.forwarding3.FwProfileRepository
import app.util.PairOperators
import io.reactivex.rxjava3.core.Observable
import app.shared.observeValues

class EditFwProfilePresenter(
    @JvmField val service: FwProfileService,
    @JvmField val repo: FwProfileRepository
) : EditFwProfileContract {

    fun fetchProfile() =
        observeValues(service.myExtensionInfo).C(ForwardStateMapper.EXTENSION_INFO_MAPPER).distinctUntilChanged()

    /**
     * Pairs start as (initialValue, initialValue) and skip identical values; K(1L) then drops the
     * seed emission so only real edits reach the handler.
     */
    fun observeChanges(initialValue: EditFwProfile, fwProfileChangeStream: Observable<EditFwProfile>) =
        fwProfileChangeStream.scan(Pair(initialValue, initialValue), PairOperators.SKIP_IDENTICALS).K(1L).q(x0_2(22, this))

    companion object {
        @JvmField
        val TAG: String = "Dialer.".plus("EditFwProfilePresenter")
    }
}
