package app.selection;

import com.telvafen.syronor.util.images.DrawableEntity;

/**
 * Supplies picture, status icon, initials and edge color for showing a user.
 */
public interface UserProfile {
  DrawableEntity getUserPicture();

  DrawableEntity getStatusIcon();

  String getInitials();

  int getEdgeColor();
}
