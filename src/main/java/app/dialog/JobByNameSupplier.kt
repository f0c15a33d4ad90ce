package app.dialog

/**
 * The work manager's jobs of one name, by kind (0: whether the first is enqueued or running, 1: the
 * first as an Optional DownloadRequest); the same as JobStatusSupplier.
 */
internal typealias JobByNameSupplier = JobStatusSupplier
