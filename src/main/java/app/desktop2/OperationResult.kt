package app.desktop2

/** What became of a call request on the desktop screen: the request itself, or a denial. */
interface OperationResult
