package app.base

import android.view.View
import app.callflow.ForwardingProfile2

// Kind 0 handles a click on the whole row, any other kind the row's button.
class ProfileStatusClickListener(val adapter: ProfileStatusAdapter, val profile: ForwardingProfile2, val kind: Int) : View.OnClickListener {

  /**
   * Both kinds push the same profile; only the subject it goes to differs.
   */
  override fun onClick(view: View) {
    when (kind) {
      0 -> { adapter.fragment.statusSubject.onNext(profile)
          }
      else -> { adapter.fragment.changeSubject.onNext(profile)
           }
    }

  }
}
