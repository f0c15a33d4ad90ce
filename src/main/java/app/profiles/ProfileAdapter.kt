/*
 * Recycler adapter that shows profiles as rows and exposes user interaction as three streams. Each
 * row shows the picture from preferences, initials, name and identity. Gestures reach the subjects
 * through ProfileItemCallback instances, and outsiders see only the hidden observables. profiles
 * must hold a List of Profile whenever the adapter counts or binds, or the casts throw.
 */
package app.profiles

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.desktop.AppLog
import app.desktop.LogLevel
import app.desktop.Profile
import com.telvafen.syronor.R
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import app.contacts2.ContactUtils
import databinding.ViewQueueBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.logError

class ProfileAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Typed as Any and cast to a list on each use; assigning it triggers no redraw by itself.
     */
    var profiles: Any = emptyList<Profile>()

    val longClickRelay = PublishSubject.create<View>()
    val longClickObservable = longClickRelay.hide()

    val menuClickRelay = PublishSubject.create<View>()
    val menuClickObservable = menuClickRelay.hide()

    val itemClickRelay = PublishSubject.create<Profile>()
    val itemClickObservable = itemClickRelay.hide()

    override fun getItemCount(): Int {
        return (profiles as List<*>).size
    }

    /**
     * Ids equal positions, so they don't follow a profile when the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 1;
    }

    /** @suppress */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder as? ProfileViewHolder
        if (viewHolder == null) {
            logError(TAG, "unexpected view holder type")
            return
        }
        val profiles = profiles as List<Profile>
        val profile = profiles[position]
        if (AppLog.level <= LogLevel.Verbose) {
            val logger = AppLog.logger
            val tag = ProfileViewHolder.TAG
            val key = profile.key
            if (logger != null) {
                if (logger.level <= LogLevel.Verbose) {
                    logger.writer.write(LogLevel.Verbose, tag,
                        "bind: key = $key, name = ${profile.profileName}, active: ${profile.isActive}")
                }
            } else {
                Log.println(Log.VERBOSE, tag,
                    "bind: key = $key, name = ${profile.profileName}, active: ${profile.isActive}")
            }
        }
        // A null picture_url preference becomes an empty string before being wrapped as a Uri
        // entity.
        viewHolder.binding.image.setData(UserImageData(
            userPicture = DrawableEntity.Uri(profile.prefs.getString("account.picture_url", "")?:""),
            initials = ContactUtils.getInitials(profile.profileName),
            DrawableEntity.Empty
        ), false)
        viewHolder.binding.name.text = profile.profileName
        viewHolder.binding.subtitle.text = profile.identity
        viewHolder.binding.root.tag = profile
        // Long click goes to clickListener, the type 1 callback, which emits the view on
        // menuClickRelay; returning true consumes the event.
        viewHolder.binding.root.setOnLongClickListener { view ->
            viewHolder.clickListener(view)
            true
        }
        // Runs at bind time, not on a gesture: every bind emits this row's root view on
        // longClickRelay.
        viewHolder.longClickListener(viewHolder.binding.root)
        // A plain click sends the bound profile through the type 2 callback to itemClickRelay.
        viewHolder.binding.root.setOnClickListener { view ->
            viewHolder.menuClickListener(profile)
        }
    }

    /** @suppress */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_queue, parent, false)
        val binding = ViewQueueBinding.bind(view)

        // Each holder gets its own callbacks, numbered 0, 1 and 2 to select the long-click, menu
        // and item relays.
        return ProfileViewHolder(
            binding,
            ProfileItemCallback(this, 0),
            ProfileItemCallback(this, 1),
            ProfileItemCallback(this, 2)
        )
    }

    companion object {
        const val TAG = "VoipApp.ProfileAdapter"
    }
}
