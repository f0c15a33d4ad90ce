/*
 * Declares the abstract contract for a contextual action mode: its title, subtitle and custom
 * view, its l.i menu and inflater, and finish and invalidate. The tag and titleOptional fields
 * live on the base so every subclass shares them, and ToolbarActionMode writes titleOptional.
 */
package app.actionmode;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionMode2 {
   public Object tag;
   public boolean titleOptional;

   public abstract void finish();

   public abstract View getCustomView();

   public abstract l.i getMenu();

   public abstract MenuInflater getMenuInflater();

   public abstract CharSequence getSubtitle();

   public abstract CharSequence getTitle();

   public abstract void invalidate();

   public abstract boolean isTitleOptional();

   public abstract void setCustomView(View view);

   public abstract void setSubtitle(int resId);

   public abstract void setSubtitle(CharSequence subtitle);

   public abstract void setTitle(int resId);

   public abstract void setTitle(CharSequence title);

   public abstract void setTitleOptional(boolean titleOptional);
}
