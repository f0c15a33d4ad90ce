/*
 * Drives a contextual action mode shown in an ActionBarContextView. Title, subtitle, custom view
 * and the title-optional flag go straight to the bar, while the menu stays in the l.i field.
 * Lifecycle events go to callback: finish reports once through finishActionMode, and invalidate,
 * which h also runs, asks prepareActionMode to refresh the menu. Clicks that reach b are forwarded
 * to the ContactsAccountConfig held in callback.first.
 */
package app.actionmode;

import app.dialog.ConferenceFunction;
import app.dispatch3.ContactsAccountConfig;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionMode2 implements l.h {
   public ActionBarContextView actionBar;
   public ConferenceFunction callback;
   public Context context;
   /**
    * Held weakly so this mode does not keep a detached view alive; getCustomView returns null once
    * the view is cleared or when none was set.
    */
   public WeakReference customViewRef;
   public boolean finished;
   public l.i menu;

   public void finish() {
      // The flag makes finish idempotent: the first call notifies callback, and later calls do
      // nothing.
      if (!this.finished) {
         this.finished = true;
         this.callback.finishActionMode(this);
      }
   }

   public View getCustomView() {
      Reference reference = this.customViewRef;
      if (reference != null) {
         return (View)reference.get();
      }

      return null;
   }

   public l.i getMenu() {
      return this.menu;
   }

   public MenuInflater getMenuInflater() {
      // A fresh inflater is built from the bar's context on every call.
      return new FileImageRequest(this.actionBar.getContext());
   }

   public CharSequence getSubtitle() {
      return this.actionBar.getSubtitle();
   }

   public CharSequence getTitle() {
      return this.actionBar.getTitle();
   }

   public void invalidate() {
      l.i menu = this.menu;
      this.callback.prepareActionMode(this, menu);
   }

   public boolean isTitleOptional() {
      // Reads the bar's own flag rather than the titleOptional field.
      return this.actionBar.p0;
   }

   @Override
   public boolean b(l.i menuBuilder, MenuItem item) {
      return ((ContactsAccountConfig)this.callback.first).onActionItemClicked(this, item);
   }

   public void setCustomView(View view) {
      this.actionBar.setCustomView(view);
      WeakReference reference;
      if (view != null) {
         reference = new WeakReference(view);
      } else {
         reference = null;
      }

      this.customViewRef = reference;
   }

   public void setSubtitle(int resId) {
      String subtitle = this.context.getString(resId);
      this.setSubtitle((CharSequence)subtitle);
   }

   public void setSubtitle(CharSequence subtitle) {
      this.actionBar.setSubtitle(subtitle);
   }

   public void setTitle(int resId) {
      String title = this.context.getString(resId);
      this.setTitle((CharSequence)title);
   }

   public void setTitle(CharSequence title) {
      this.actionBar.setTitle(title);
   }

   public void setTitleOptional(boolean titleOptional) {
      super.titleOptional = titleOptional;
      this.actionBar.setTitleOptional(titleOptional);
   }

   @Override
   public void h(l.i menuBuilder) {
      this.invalidate();
      ActionMenuPresenter presenter = this.actionBar.a0;
      if (presenter != null) {
         presenter.n();
      }

   }
}
