/*
 * Holds the views of one call history row for a RecyclerView. Each view is taken from a
 * CallHistoryRowViews object once, at construction, so binding code can reach it through a typed
 * field without any further lookup.
 */
package app.callhistory;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.platform.CallHistoryRowViews;

import com.telvafen.widget.UserImage;

public final class CallHistoryViewHolder extends RecyclerView.ViewHolder {
  public final TextView primaryText;
  public final TextView secondaryText;
  public final TextView durationText;
  public final ImageButton callButton;
  public final ImageButton videoButton;
  public final ImageButton messageButton;
  public final ImageButton infoButton;
  public final ImageButton deleteButton;
  public final ImageButton addContactButton;
  public final ImageView statusIcon;
  public final UserImage avatarImage;

  public CallHistoryViewHolder(CallHistoryRowViews shapeAppearanceHelper) {
    // The root becomes the holder's itemView and must be a RelativeLayout, or the cast throws
    // ClassCastException before any field is set.
    super((RelativeLayout) shapeAppearanceHelper.root);
    // Each view is cast to its concrete widget type, so a layout change that swaps a view's type
    // fails here at construction.
    primaryText = (TextView) shapeAppearanceHelper.primaryText;
    secondaryText = (TextView) shapeAppearanceHelper.secondaryText;
    durationText = (TextView) shapeAppearanceHelper.durationText;
    callButton = (ImageButton) shapeAppearanceHelper.callButton;
    videoButton = (ImageButton) shapeAppearanceHelper.videoButton;
    messageButton = (ImageButton) shapeAppearanceHelper.messageButton;
    infoButton = (ImageButton) shapeAppearanceHelper.infoButton;
    addContactButton = (ImageButton) shapeAppearanceHelper.addContactButton;
    deleteButton = (ImageButton) shapeAppearanceHelper.deleteButton;
    statusIcon = (ImageView) shapeAppearanceHelper.statusIcon;
    avatarImage = (UserImage) shapeAppearanceHelper.avatarImage;
  }
}
