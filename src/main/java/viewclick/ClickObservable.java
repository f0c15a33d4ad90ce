package viewclick;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;

/** The clicks of a view, one Unit each, while subscribed (one subscriber at a time). */
public final class ClickObservable extends Observable<Unit> {
  public final View view;

  public ClickObservable(View view) {
    this.view = view;
  }

  @Override
  protected void subscribeActual(Observer<? super Unit> observer) {
    Disposable d = Disposable.fromAction(() -> view.setOnClickListener(null));
    observer.onSubscribe(d);
    view.setOnClickListener(v -> {
      if (!d.isDisposed()) observer.onNext(Unit.INSTANCE);
    });
  }
}
