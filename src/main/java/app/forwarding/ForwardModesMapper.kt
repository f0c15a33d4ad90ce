/*
 * Applies reactive results to the forwarding destination screen, with index choosing the step.
 * Index 0 loads the forwarding modes into the fragment's adapter and then switches to the view
 * model's state stream. Any other index builds a ForwardSaveTask from the view model and returns
 * the save with its errors logged and swallowed.
 */
package app.forwarding

import io.reactivex.rxjava3.internal.functions.Functions
import app.reactive.completable.CompletableFrom
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationFragment
import com.telvafen.syronor.forwarding.destcontrol.FwdMode
import io.reactivex.rxjava3.functions.Function

class ForwardModesMapper(
    val fragment: ForwardDestinationFragment,
    val index: Int
) : Function<Any, Any> {
  override fun apply(obj: Any): Any {
    when (index) {
      0 -> {
        val list = obj as List<FwdMode>
        val adapter = fragment.fwdModeAdapter
        // ForwardStateConsumer index 0 looks the state's mode up in fwdModes, so the list must be
        // set before any state arrives.
        adapter.fwdModes = list
        adapter.notifyDataSetChanged()
        return fragment.viewModel.stateObservable
      }
      else -> {
        val holder = fragment.presenterLazy.value as ForwardServiceHolder
        val profileId = fragment.viewModel.profileId
        val forwardDestinationType = fragment.viewModel.destinationType
        val destinationState = fragment.viewModel.state
        val service = holder.forwardService
        // profileId goes into the constructor slot named size, which get() writes as the profile
        // id.
        val saveTask = ForwardSaveTask(profileId, service, destinationState, forwardDestinationType)
        // runs the save and reports failures through ForwardStateConsumer
        val saved = CompletableFrom(1, saveTask).toSingleDefault(Unit)
        val withErrorLog = saved.doOnError(ForwardStateConsumer(fragment, 2))
        // With alwaysTrue, every error becomes completion, so the returned Maybe completes empty
        // after a failure.
        return withErrorLog.onErrorComplete(Functions.alwaysTrue<Throwable>())
      }
    }
  }
}
