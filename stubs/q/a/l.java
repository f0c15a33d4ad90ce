// Stand-in for io.reactivex.Observable (RxJava 2, served) under the shrunk name q.a.l that the older
// generation's interfaces (IMyPhoneMessageBus, IUiMessageBus, IPresenceService) still return: an
// RxJava 2 Observable, so callers subscribe to it as to any other.
package q.a;

import io.reactivex.Observable;

public abstract class l<T> extends Observable<T> {
}
