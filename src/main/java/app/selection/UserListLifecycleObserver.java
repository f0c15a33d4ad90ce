/*
 * Binds a SelectionTrackerCleaner to a fragment's lifecycle. onStart registers the cleaner through
 * the fragment's activity. It then subscribes to trackerSubject and to backPressEvents merged with
 * trackerSubject, storing both subscriptions in the cleaner's disposables. onStop clears the
 * selection, drops those subscriptions and disables the cleaner. onDestroy repeats the cleanup,
 * also detaches the cleaner's lifecycleObserver, logs and publishes an empty tracker.
 */
package app.selection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.internal.MultiFunction;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.dialer.SwitchConsumer;

import disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

import app.desktop.LogLevel;

import app.rx.RxSchedulers;

import app.shared.Disposables;

public final class UserListLifecycleObserver implements DefaultLifecycleObserver {
  public final SelectionTrackerCleaner owner;

  public UserListLifecycleObserver(SelectionTrackerCleaner selectionTrackerCleaner) {
    this.owner = selectionTrackerCleaner;
  }

  @Override
  public final void onDestroy(LifecycleOwner lifecycleOwner) {
    SelectionTrackerCleaner selectionTrackerCleaner = this.owner;
    // Subscriptions are dropped first, so the empty Optional sent below reaches only subscribers
    // outside this observer.
    selectionTrackerCleaner.disposables.clear();
    selectionTrackerCleaner.fragment.getLifecycle().b(selectionTrackerCleaner.lifecycleObserver);
    selectionTrackerCleaner.clearSelection();
    LogLevel debugLevel = LogLevel.Debug;
    Logger logger = selectionTrackerCleaner.getLogger();
    // Logs only when the logger's level orders at or below Debug.
    if (logger.level.compareTo(debugLevel) <= 0) {
      String str = SelectionTrackerCleaner.TAG;
      logger.sink.log(debugLevel, str, "clear tracker");
    }
    // An empty Optional marks that no tracker exists any more.
    selectionTrackerCleaner.trackerSubject.onNext(Optional.empty());
  }

  @Override
  public final void onStart(LifecycleOwner lifecycleOwner) {
    SelectionTrackerCleaner selectionTrackerCleaner = this.owner;
    Fragment fragment = selectionTrackerCleaner.fragment;
    fragment.requireActivity().b().a(fragment, selectionTrackerCleaner);

    Disposable dispos = ((Observable) selectionTrackerCleaner.trackerSubject)
            .P(AudioSettings.INSTANCE)
            .t(RxSchedulers.passThrough)
            .N(
                    new SwitchConsumer(21, selectionTrackerCleaner),
                    RxSchedulers.errorHandler,
                    RxSchedulers.emptyAction);
    // Kept in disposables so onStop and onDestroy can dispose it.
    Disposables.plusAssign(selectionTrackerCleaner.disposables, dispos);
    MultiFunction merger = new MultiFunction(29, selectionTrackerCleaner);
    // Also stored in disposables; each start adds subscriptions that the next stop clears.
    selectionTrackerCleaner.disposables.add(selectionTrackerCleaner.backPressEvents.W(selectionTrackerCleaner.trackerSubject, merger).M());
  }

  @Override
  public final void onStop(LifecycleOwner lifecycleOwner) {
    SelectionTrackerCleaner selectionTrackerCleaner = this.owner;
    // The selection is cleared while the subscriptions from onStart are still live; they are
    // disposed just after.
    selectionTrackerCleaner.clearSelection();
    selectionTrackerCleaner.disposables.clear();
    selectionTrackerCleaner.setEnabled(false);
  }
}
