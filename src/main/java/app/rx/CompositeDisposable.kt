package app.rx

import disposables.DisposableBag

/** The dialogs' name for a [DisposableBag] (the int is the bag's kind). */
class CompositeDisposable @JvmOverloads constructor(kind: Int = 0) : DisposableBag(kind)
