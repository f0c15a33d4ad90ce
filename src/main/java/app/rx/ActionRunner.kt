/*
 * As a Task, case 0 waits on a FutureResult through get and any other case calls an Invokable;
 * results are dropped.
 */
package app.rx

import futures.FutureResult
import lambdas.Invokable
import functions.Task

class ActionRunner(
  val caseIndex: Int,
  val target: Any?,
) : Task {

  @Throws(InterruptedException::class)
  override fun run() {
    when (caseIndex) {
      0 -> {
        (target as FutureResult<*>).get()
      }
      else -> {
        (target as Invokable<*>).invoke()
      }
    }
  }
}
