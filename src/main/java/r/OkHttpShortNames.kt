package r

// The short name the download and server-probe steps (TaskSupplier kind 5, ActionSupplier kind 19)
// give OkHttp's request class.

/** An HTTP request as OkHttp sends it. */
typealias Q_2 = okhttp3.Request
