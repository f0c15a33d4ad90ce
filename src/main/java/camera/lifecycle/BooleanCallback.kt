package camera.lifecycle

/** A callback that takes a yes/no answer (CallbackDispatcher case 2: whether a permission was granted). */
typealias BooleanCallback = (Boolean) -> Unit
