package app.desktop2

/** A call request dropped because some call permissions were refused; [permissions] names them. */
data class PermissionDenied(
    val permissions: List<String>,
) : OperationResult
