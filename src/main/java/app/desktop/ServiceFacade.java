/*
 * Wraps one AppComponent and hands it back through getComponent, so code that holds this object
 * through any of its recorder, feedback, contacts, dialer, screens, tasks or selection interfaces
 * can reach the shared component.
 */
package app.desktop;

import app.components.ComponentMarker;
import app.contacts2.ContactsInjector;
import app.feedback.emoji.EmojiFeedbackInjector;
import app.screens.ScreensInjector;
import app.selection.SelectionInjector;
import app.selection.SelectionListInjector;
import app.tasks.TaskListInjector;
import app.tasks.TasksInjector;
import com.telvafen.syronor.dialer.DialerIntent;
import com.telvafen.syronor.dialer.DialerState;
import recorder.RecorderInjector;

public final class ServiceFacade implements RecorderInjector, EmojiFeedbackInjector, ContactsInjector, DialerIntent, DialerState,
        ScreensInjector, TasksInjector, TaskListInjector, SelectionInjector, SelectionListInjector, ComponentMarker {
   public final AppComponent appComponent;

   /**
    * Stores the given component as is; no null check is made here.
    */
   public ServiceFacade(AppComponent appComponent) {
      this.appComponent = appComponent;
   }

   /** The shared component (Kotlin callers read it as {@code component}). */
   public final AppComponent getComponent() {
      return this.appComponent;
   }
}
