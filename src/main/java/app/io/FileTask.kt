package app.io

/** Deletes a directory (kind 0: with its contents, a missing one counting as deleted) and tells whether it is gone. */
typealias FileTask = app.dispatch4.DirectoryCallable
