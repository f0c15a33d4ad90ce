/*
 * Base broadcast receiver that fills in a subclass's dependencies the first time a broadcast
 * arrives. The kind chosen at construction decides which subclass this is taken to be and which
 * providers are read. Kind 0 is the telephony events receiver, 1 the swipe-chats notification
 * receiver, 2 the swipe-missed-calls notification receiver, and any other value the boot-completed
 * receiver. Each branch gets the app component from the context, casts this to the matching
 * subclass, assigns its fields from providers, and then sets injected so later broadcasts skip the
 * work.
 */
package app.call2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.assistant.BootComponent;
import app.desktop.AppComponent;
import app.desktop.SwipeChatsComponent;
import app.desktop.SwipeMissedCallsComponent;
import app.notifications.NotificationCoordinator;
import app.speeddial.WidgetUpdater;
import app.util.ComponentLookup;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.syronor.SwipeChatsNotificationBroadcastReceiver;
import com.telvafen.syronor.SwipeMissedCallsNotificationBroadcastReceiver;
import com.telvafen.syronor.app.BootCompletedReceiver;
import com.telvafen.telephony.EventsReceiver;

public abstract class InjectableReceiver extends BroadcastReceiver {
  /**
   * Selects the onReceive branch. It must match the concrete subclass, or the cast in that branch
   * throws ClassCastException.
   */
  public final int kind;
  /**
   * Volatile, so the unlocked first check in onReceive sees a true value written under the lock by
   * another thread.
   */
  public volatile boolean injected;
  public final Object lock;

  public InjectableReceiver(int kind) {
    this.kind = kind;
    // Every branch sets the same initial values, so the kind does not change construction. Kind 0
    // takes the default branch.
    switch (kind) {
      case 1: {
        this.injected = false;
        this.lock = new Object();
        break;
      }
      case 2: {
        this.injected = false;
        this.lock = new Object();
        break;
      }
      case 3: {
        this.injected = false;
        this.lock = new Object();
        break;
      }
      default: {
        this.injected = false;
        this.lock = new Object();
        break;
      }
    }
  }

  // Dependencies are injected once, on the first broadcast, guarded by a double-checked lock.
  @Override
  public void onReceive(Context ctx, Intent intent) {
    switch (kind) {
      case 0: {
        // The outer check skips the lock once injection is done. The second check inside the lock
        // stops a thread that waited on the lock from injecting again.
        if (!injected) {
          Object lock = this.lock;
          synchronized(lock) {
            boolean flag = injected;
            if (!flag) {
              // The component is cast to ComponentBase and then to AppComponent. If the context
              // yields any other component type, a ClassCastException is thrown.
              ComponentBase component = (ComponentBase)ComponentLookup.fromContext(ctx);
              EventsReceiver bbrHelper = (EventsReceiver)this;
              AppComponent appComponent = (AppComponent)component;
              bbrHelper.telephonyRegistrationManager = (TelephonyRegistrar)appComponent.telephonyRegistrarProvider.get();
              bbrHelper.telephony = (Telephony)appComponent.telephonyProvider.get();
              // Written only after every field is assigned. Because the flag is volatile, a thread
              // that reads true also sees those assignments.
              injected = true;
              return;
            }
          }
        }
        break;
      }
      case 1: {
        if (!injected) {
          Object lock = this.lock;
          synchronized(lock) {
            boolean flag = injected;
            if (!flag) {
              SwipeChatsComponent component = (SwipeChatsComponent)ComponentLookup.fromContext(ctx);
              ((SwipeChatsNotificationBroadcastReceiver)this).notificationManager = (NotificationCoordinator)((AppComponent)component).notificationCoordinatorProvider.get();
              injected = true;
              return;
            }
          }
        }
        break;
      }
      case 2: {
        if (!injected) {
          Object lock = this.lock;
          synchronized(lock) {
            boolean flag = injected;
            if (!flag) {
              SwipeMissedCallsComponent component = (SwipeMissedCallsComponent)ComponentLookup.fromContext(ctx);
              SwipeMissedCallsNotificationBroadcastReceiver bbrHelper = (SwipeMissedCallsNotificationBroadcastReceiver)this;
              AppComponent appComponent = (AppComponent)component;
              bbrHelper.notificationManager = (NotificationCoordinator)appComponent.notificationCoordinatorProvider.get();
              bbrHelper.profileRegistry = (ProfileRegistry)appComponent.profileRegistryProvider.get();
              bbrHelper.log = (Logger)appComponent.loggerProvider.get();
              injected = true;
              return;
            }
          }
        }
        break;
      }
      // Every kind other than 0, 1 or 2 lands here and is treated as the boot-completed receiver.
      // It is given the registrar, the logger and the speed-dial widget updater.
      default: {
        if (!injected) {
          Object lock = this.lock;
          synchronized(lock) {
            boolean flag = injected;
            if (!flag) {
              BootComponent component = (BootComponent)ComponentLookup.fromContext(ctx);
              BootCompletedReceiver bbrHelper = (BootCompletedReceiver)this;
              AppComponent appComponent = (AppComponent)component;
              bbrHelper.telephonyRegistrationManager = (TelephonyRegistrar)appComponent.telephonyRegistrarProvider.get();
              bbrHelper.logger = (Logger)appComponent.loggerProvider.get();
              bbrHelper.speedDialWidgetUpdater = (WidgetUpdater)appComponent.widgetUpdaterProvider.get();
              injected = true;
              return;
            }
          }
        }
      }
    }
  }
}
