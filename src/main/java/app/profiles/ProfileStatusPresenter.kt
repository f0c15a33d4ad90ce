package app.profiles

import app.status.StatusRepository
import com.telvafen.syronor.ProfileRegistry

/**
 * What the status screen (ChangeProfileStatusFragment) works with: the profile registry, whose
 * active profile a status change needs, and the status repository that observes the presence and
 * sends the change.
 */
class ProfileStatusPresenter(
    @JvmField val profileRegistry: ProfileRegistry,
    @JvmField val secondary: StatusRepository,
)
