package app.common

/**
 * How an operation on one item stands: waiting, running, done, or failed with its cause (see
 * app.contacts2's statuses and Failure).
 */
abstract class OperationResult
