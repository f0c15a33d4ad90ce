/*
 * A RecyclerView adapter with one row per forwarding profile, showing its icon, its name and an
 * optional description line. A click on the row and a click on its button each send the bound
 * profile, through ProfileStatusClickListener, to a different subject on the owning
 * ChangeProfileStatusFragment. Rows are inflated from profile_status_item, and four required
 * children are checked before a holder is built.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ProfileStatusItemBinding
import app.callflow.ForwardingProfile2
import app.shared.ViewFinder
import com.telvafen.syronor.R
import com.telvafen.syronor.forwarding.fwprofileslist.ChangeProfileStatusFragment

class ProfileStatusAdapter (val fragment: ChangeProfileStatusFragment):
  RecyclerView.Adapter<ProfileViewHolder>() {

  /**
   * Replaced as a whole; ProfileStatusConsumer assigns a new list and then calls
   * notifyDataSetChanged.
   */
  var profiles: List<ForwardingProfile2> = listOf()

  override fun getItemCount(): Int = profiles.size
  override fun getItemId(position: Int): Long = position.toLong()

  override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
    val profiles1 = profiles
    // getOrNull means a position past the end binds nothing and leaves the holder's earlier
    // content.
    profiles1.getOrNull(position)?.run {
      holder.icon.setImageResource(this.icon)
      holder.title.text = this.name
      val subtitle = holder.subtitle
      // An empty description hides the subtitle. VISIBLE is set again because holders are
      // recycled.
      if (this.description.isEmpty()) {
        subtitle.visibility = View.GONE
      } else {
        subtitle.visibility = View.VISIBLE
        subtitle.text = this.description
      }
      // New listeners are set on every bind, so a recycled row never reports the profile it held
      // before.
      holder.itemView.setOnClickListener(ProfileStatusClickListener(this@ProfileStatusAdapter, this, 0))
      holder.button.setOnClickListener(ProfileStatusClickListener(this@ProfileStatusAdapter, this, 1))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_status_item, parent, false)
    // id tracks the child being looked up, so the exception names the first one missing.
    var id = 2131362017
    val button = ViewFinder.findChildViewById(view, 2131362017) as ImageButton?
    if (button != null) {
      id = 2131362389
      val image = ViewFinder.findChildViewById(view, 2131362389) as ImageView?
      if (image != null) {
        id = 2131363031
        val firstText = ViewFinder.findChildViewById(view, 2131363031) as TextView?
        if (firstText != null) {
          id = 2131363047
          val secondText = ViewFinder.findChildViewById(view, 2131363047) as TextView?
          if (secondText != null) {
            return ProfileViewHolder(ProfileStatusItemBinding(view as LinearLayout, button, image, firstText, secondText, 12))
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
