package app.contacts2

import app.common.OperationResult

/** A contact waiting to be added to a phonebook. */
object PendingStatus : OperationResult()

/** A contact being added to a phonebook. */
object AddingStatus : OperationResult()

/** A contact added to a phonebook. */
object AddedStatus : OperationResult()

/**
 * A contact that could not be added because the phone system's engine is not connected; the form
 * then opens the not-connected screen instead of listing the results.
 */
object EngineStatus : OperationResult()

/** A contact that could not be added, with the cause. */
typealias FailedStatus = Failure

// The names the merge of create results (ContactFlowFunctions) reads the statuses by: a pending
// row that had an earlier result is shown as being added again; an engine failure sends the form
// to the not-connected screen.
val Pending: OperationResult get() = PendingStatus

val Updating: OperationResult get() = AddingStatus

typealias ErrorDialogs = EngineStatus
