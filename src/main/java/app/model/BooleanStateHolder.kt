package app.model

import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Where a yes/no answer from a system screen goes (CallbackDispatcher case 1): the emitter of the
 * Single that asked for it (FragmentedPermissionListener's phone-number permission request).
 */
typealias BooleanStateHolder = SingleEmitter<Any>
