package rxutil;

import java.util.LinkedHashSet;

import io.reactivex.rxjava3.disposables.Disposable;

/** The subscriptions a disposable group holds until it is cleared or disposed. */
public final class ResourceSet extends LinkedHashSet<Disposable> {
}
