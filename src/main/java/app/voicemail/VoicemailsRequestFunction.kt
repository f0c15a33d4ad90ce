/*
 * Maps each incoming value to an Rx request against the voicemail service, choosing the operation
 * by the kind given at construction. Any kind other than 0 to 2 sets heard status. Each branch
 * reaches its service through the presenter cast to DialerDependencies.
 */
package app.voicemail


import io.reactivex.rxjava3.core.Completable
import app.rx.RxSchedulers
import telecom.CompositeCallback
import app.dispatch4.OperatorFunctions
import app.util.emit
import app.util.wrapEmission
import com.telvafen.myphone.proto.RequestGetFile
import com.telvafen.myphone.proto.requestDeleteVoiceMail
import com.telvafen.myphone.proto.requestSetVoiceMailHeard
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource

class VoicemailsRequestFunction(
  val viewModel: VoicemailPresenter,
  val kind: Int
) : Function<Any, Any> {

  override fun apply(t: Any) = when (kind) {
    0 -> loadVoicemails(t)
    1 -> deleteVoicemails(t)
    2 -> downloadVoicemail(t)
    else -> setHeard(t)
  }

  private fun loadVoicemails(t: Any?): Any {
    val query = t as String?
    val dependencies = viewModel.presenter as DialerDependencies
    // switchMap starts a fresh load for each connection state and drops the previous one. A null
    // query throws at !!.
    return dependencies.connection.states.switchMap(VoicemailsBinding(dependencies, query!!, viewModel.loadRelay, 0))
  }

  private fun deleteVoicemails(t: Any?): Any {
    val keys = t as Set<Int>?
    val dependencies = viewModel.presenter as DialerDependencies
    // One delete request is sent per id and the requests are merged, so they run at the same time
    // and the result fails if any one fails. An empty set completes at once, and the responses are
    // discarded by ignoreElement.
    val requests = keys!!
      .map { key ->
        val service = dependencies.voiceMailsService as VoiceMailsService
        val request = requestDeleteVoiceMail { id = key }
        service.client.send(request).ignoreElement()
      }
    return emit(Completable.merge(requests), Unit)
  }

  private fun downloadVoicemail(t: Any?): Any {
    val item = t as VoicemailListItem
    val dependencies = viewModel.presenter as DialerDependencies
    val id = item.id
    val filename = item.filename
    val service = dependencies.voiceMailsService as VoiceMailsService
    // The file name is left out only when the profile option is set. A missing profile or missing
    // options counts as false, so the name is sent.
    val skipFileName = service.client.profile()?.options()?.skipFileName ?: false
    val builder = RequestGetFile.newBuilder()
    if (!skipFileName) {
      builder.setFileName(filename)
    }
    builder.setVoiceMail(true)
    builder.setId(id)
    val file = builder.build()
    val states = service.connection.states
    // Only the first connection state is used. If states completes without emitting one,
    // firstOrError signals an error instead.
    val session = states.firstOrError().map(OperatorFunctions.sessionMapper)
    val checked = session.flatMap(VoicemailFileFunction(service, filename))
    val request = checked.flatMap(CompositeCallback(service, 8, file) as Function<Any, SingleSource<Any>>)
    // The request is observed on the main scheduler before the two map steps, so both mappings run
    // there.
    return wrapEmission(
      request.observeOn(RxSchedulers.main)
        .map(VoicemailFunctions.downloadMapper)
        .map(VoicemailResultMapper(0, item))
    )
  }

  private fun setHeard(t: Any?): Any {
    val (key, heard) = t as Pair<Int, Boolean>
    val service = (viewModel.presenter as DialerDependencies).voiceMailsService as VoiceMailsService
    val request = requestSetVoiceMailHeard {
      id = key
      this.heard = heard
    }
    return emit(service.client.send(request).ignoreElement(), Unit)
  }
}
