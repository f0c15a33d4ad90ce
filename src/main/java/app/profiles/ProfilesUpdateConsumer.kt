/*
 * Consumer that updates a ProfilesDialogFragment from RxJava streams. Its type selects the payload
 * and action: a pending profile, the full profile list, a selected profile, context-menu views, or
 * an error. The list case splits profiles into the active card and the sorted adapter rows. Every
 * case casts p0, so a payload of the wrong type throws.
 */
package app.profiles

import android.view.View
import app.desktop.LogLevel
import app.desktop.Profile
import com.telvafen.syronor.profiles.ProfilesDialogFragment
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import app.dispatch.SwitchComparator
import app.tasks.ClickDispatcher
import dialogs.showErrorDialog
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import app.shared.formatErrorMessage as formatError

class ProfilesUpdateConsumer(
    val fragment: ProfilesDialogFragment,
    val type: Int
) : Consumer<Any> {

    override fun accept(p0: Any) {
        fragment.apply {
            when (type) {
                0 -> {
                    p0 as Optional<Profile>
                    // The first value is stored. A later present Optional unequal to the stored
                    // one dismisses the dialog, while an empty Optional simply replaces it.
                    if (pendingProfile != null && p0.isPresent && pendingProfile != p0) {
                        dismiss()
                    } else pendingProfile = p0
                }
                1 -> {
                    p0 as List<Profile>
                    val inactiveProfiles = ArrayList<Profile>(p0.size)
                    // The card starts hidden and is shown only if an active profile is found; with
                    // several active profiles, the last one fills it.
                    binding!!.empty.visibility = View.GONE
                    p0.forEach { profile ->
                        if (profile.isActive) {
                            binding!!.empty.visibility = View.VISIBLE
                            binding!!.image.setData(UserImageData(
                                userPicture = DrawableEntity.Uri(profile.prefs.getString("account.picture_url", "")?:""),
                                initials = "",
                                DrawableEntity.Empty
                            ), false)
                            binding!!.title.text = profile.profileName
                            binding!!.subtitle.text = profile.identity
                            binding!!.empty.tag = profile
                            // Long press opens the card's context menu, registered on the next
                            // line; nothing happens while no activity is attached.
                            binding!!.empty.setOnLongClickListener { view ->
                                activity?.openContextMenu(view)
                                true
                            }
                            binding!!.empty.let(::registerForContextMenu)
                            binding!!.button.setOnClickListener(ClickDispatcher(this, 5, profile))
                        } else {
                            inactiveProfiles.add(profile)
                        }
                    }
                    inactiveProfiles.sortWith(SwitchComparator(11))
                    // Example: [A active, B, C] shows A on the card and B, C in the list, with
                    // header and footer visible; an empty list hides all four.
                    binding!!.list.visibility = if (inactiveProfiles.isNotEmpty()) View.VISIBLE else View.GONE
                    binding!!.header.visibility = if (p0.isNotEmpty()) View.VISIBLE else View.GONE
                    binding!!.footer.visibility = if (p0.isNotEmpty()) View.VISIBLE else View.GONE
                    // Swapping the list and calling notifyDataSetChanged is needed because
                    // assigning profiles does not redraw the adapter.
                    profilesAdapter.profiles = inactiveProfiles
                    profilesAdapter.notifyDataSetChanged()
                }
                2 -> {
                    p0 as Profile
                    // Selecting the already active profile does nothing.
                    if (!p0.isActive) {
                        fragment.profileRegistry.activateProfile(p0)
                        dismiss()
                    }
                }
                3 -> {
                    registerForContextMenu(p0 as View)
                }
                4 -> {
                    activity?.openContextMenu(p0 as View)
                }
                else -> {
                    // Any remaining type is treated as an error from deleting a profile: it is
                    // logged when the level allows, then shown in a dialog.
                    p0 as Throwable
                    val logger = log
                    if (logger.level <= LogLevel.Error) {
                        logger.writer.write(LogLevel.Error, logTag, formatError(p0, "error deleting profile", false))
                    }
                    showErrorDialog(p0, false)
                }
            }
        }
    }
}
