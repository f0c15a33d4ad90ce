package app.call2;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import app.remote.DistinctChanges;
import app.rx.RxSchedulers;

public final class StateHolder {
  /**
   * The store is created during field initialisation, so the constructor can read it.
   */
  public final BehaviorSubject store = BehaviorSubject.create();
  public final DistinctChanges state;

  /** The store under the name the current call is put in by (ActionHandler kind 29). */
  public BehaviorSubject getRelay() {
    return store;
  }

  public StateHolder() {
    BehaviorSubject subject = this.store;
    // Exposes the store observed on the shared app scheduler.
    this.state = new DistinctChanges(subject, RxSchedulers.scheduler);
  }
}
