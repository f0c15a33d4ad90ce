package app.call2;

import app.remote.ChatRemote;
import app.rx.RxSchedulers;

public final class StateHolder {
  /**
   * The store is created during field initialisation, so the constructor can read it.
   */
  public final U7.b_2 store = U7.b_2.b0();
  public final ChatRemote state;

  public StateHolder() {
    U7.b_2 subject = this.store;
    // Exposes the store observed on the shared app scheduler.
    this.state = subject.t(RxSchedulers.scheduler);
  }
}
