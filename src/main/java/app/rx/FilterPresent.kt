package app.rx

import app.util.withPrevious as pairedWithPrevious
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * Each Optional of the stream paired with the one before it (the first with null), passing the
 * pairs once something is present: a change from no value to no value is dropped, while a value
 * that goes away still passes (its old value is present).
 */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.filterPresent(): Observable<Pair<Optional<*>?, Optional<*>>> =
    (this as Observable<Optional<*>>).pairedWithPrevious()
        .filter { (old, new) -> new.isPresent || old?.isPresent == true }
