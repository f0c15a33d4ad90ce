/*
 * One Consumer class serves three streams of ChangeProfileStatusFragment, chosen by kind. Kind 0
 * takes a profile paired with a flag and navigates to a status screen. Kind 1 requests a status
 * change for the profile and pops back. Any other kind puts a new profile list into the fragment's
 * adapter. Each branch casts its input without a check, so kind must match the stream.
 */
package app.base

import app.callflow.ForwardingProfile2
import app.dispatch4.ErrorDialogs
import app.forwarding2.AvailabilityStatus
import androidx.navigation.fragment.findNavController
import com.telvafen.myphone.proto.requestChangeStatus
import com.telvafen.syronor.forwarding.fwprofileslist.ChangeProfileStatusFragment
import app.rx.functions.Consumer

class ProfileStatusConsumer(val fragment: ChangeProfileStatusFragment, val kind: Int) :
  Consumer<Any?> {

  override fun accept(it: Any?) {
    when (kind) {
      0 -> { val o = it as Pair<ForwardingProfile2, Boolean>
              invoke(o)
           }
      1 -> { val f1 = it as ForwardingProfile2
                  invoke(f1)
           }
      else -> { val b1 = it as List<ForwardingProfile2>
                  invoke(b1)
      }
    }

  }

  private operator fun invoke(list: List<ForwardingProfile2>) {
    list.run {
      fragment.adapter.profiles = this
      fragment.adapter.notifyDataSetChanged()
    }
  }

  private operator fun invoke(it: Pair<ForwardingProfile2, Boolean>) {
    val (profile, onlyHere) = it

    // Nothing happens without an active profile; its key goes into the directions.
    fragment.presenter.profileRegistry.activeProfile?.run {
      val status = profile.status
      val isAvailable = status == AvailabilityStatus.Available ||
        status == AvailabilityStatus.CustomAvailable
      // For example, CustomAway gives isAvailable false and isCustom true, so
      // SetCustomStatusDirections receives true.
      val isCustom = status == AvailabilityStatus.CustomAvailable ||
        status == AvailabilityStatus.CustomAway
      ErrorDialogs.navigate(
        fragment.findNavController(),
        if (isAvailable) SetStatusDirections(key, profile.id, isCustom, onlyHere)
        else SetCustomStatusDirections(key, profile.id, isCustom, onlyHere), null)
    }
  }

  private operator fun invoke(it: ForwardingProfile2) {
    val presenter = fragment.presenter
    if (presenter.profileRegistry.activeProfile != null) {
      val status = requestChangeStatus { profileId = it.id }
      presenter.secondary.api.changeStatus(status).subscribe()
    }
    // Pops back whether or not a request was sent; the change request is not awaited.
    fragment.findNavController().popBackStack(2131362074, true)
  }
}
