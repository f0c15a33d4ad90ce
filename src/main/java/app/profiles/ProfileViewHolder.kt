package app.profiles

import databinding.ViewQueueBinding

/**
 * The constructor takes longClick, click and menuClick in that order, which ProfileAdapter fills
 * with callback types 0, 1 and 2.
 */
class ProfileViewHolder(
    val binding: ViewQueueBinding,
    val longClickListener: ProfileItemCallback,
    val clickListener: ProfileItemCallback,
    val menuClickListener: ProfileItemCallback
) : BaseViewHolder(binding.root) {

    /** The profile click callback under the name the shared click listener calls it by. */
    val onProfileClick: ProfileItemCallback get() = clickListener
    companion object {
        const val TAG = "VoipApp.ProfileViewHolder"
    }
}
