/*
 * An operation result that carries the error that made it fail.
 */
package app.contacts2

import app.common.OperationResult

data class Failure(val error:Throwable):OperationResult()
