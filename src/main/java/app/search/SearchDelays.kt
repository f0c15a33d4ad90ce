package app.search

import app.rx.RxSchedulers

/** How long typed search text settles before the lists search for it, in milliseconds. */
val DISPATCH_DELAY: Long get() = RxSchedulers.debounceMillis
