/*
 * Menu item handler whose type decides what the two Any fields hold and what a click does. A click
 * toggles a profile's activation, forwards the profile to the dialog's listener, or emits a team
 * member.
 */
package app.profiles

import android.view.MenuItem
import app.desktop.Profile
import com.telvafen.syronor.profiles.ProfilesDialogFragment
import io.reactivex.rxjava3.subjects.PublishSubject
import app.presence.TeamMember

class ProfileMenuClickListener (
    val profile: Any,
    val type: Int,
    val fragment: Any,
): MenuItem.OnMenuItemClickListener {
    /**
     * Builds the type 1 form, which forwards the profile to the fragment's listener.
     */
    constructor(fragment: ProfilesDialogFragment, profile: Profile) : this(profile, 1, fragment)

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                val p = profile as Profile
                val d = fragment as ProfilesDialogFragment
                // Activating dismisses the dialog; deactivating leaves it open.
                if (!p.isActive) {
                    d.profileRegistry.activateProfile(p)
                    d.dismiss()
                } else {
                    d.profileRegistry.deactivateProfile(p)
                }
                return true
            }
            1 -> {
                val d = fragment as ProfilesDialogFragment
                val p = profile as Profile
                d.listener.onNext(p)
                return true
            }
            else -> {
                // Here profile holds the subject and fragment holds the TeamMember, the reverse of
                // what the names say.
                val l = profile as PublishSubject<TeamMember>
                val tm = fragment as TeamMember
                l.onNext(tm)
                return true
            }
        }
    }
}
