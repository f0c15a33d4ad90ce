/*
 * Maps attachment values for the notification provider, with kind choosing the branch. Kind 0
 * wraps the provider's fileUtils.load of a File. Kind 1 builds a Single from
 * CallTransferController for the file, subscribes it on the provider's schedulers and maps its
 * result into an Optional. Other kinds take a list of actions, drop duplicates and build one
 * observable per action. The merged stream and the deduplicated list then go to an ItemModel.
 */
package app.notifications

import app.dialog.ConferenceFunction
import app.dispatch.subscribeOnScheduler
import app.dispatch4.OperatorFunctions
import app.dispatch4.ResultMapper
import app.presence.GroupMemberLoader
import H7.a0_2 as SingleSource
import app.operators.ContactRequest
import D7.f_2 as ObservableWrapper
import io.reactivex.rxjava3.core.Single
import app.rx.RxSchedulers
import app.singles.ItemModel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import java.io.File

class AttachmentMapper(@JvmField val outer: NotificationDataProviderImpl, @JvmField val kind: Int) :
    Function<Any, Any> {

    override fun apply(value: Any): Any {
        when (kind) {
            0 -> {
                val file = value as File
                return ObservableWrapper(
                    5, this.outer.fileUtils.load(file)
                )
            }
            1 -> {
                val file = value as File
                val fileTypeSingle = SingleSource(4, file.let {
                    CallTransferController(
                        this.outer,
                        0,
                        it
                    )
                }).let {
                    subscribeOnScheduler(
                        this.outer.schedulers,
                        it
                    )
                }
                // WRAP_OPTIONAL is CommonFunctions kind 0, which throws NullPointerException if
                // the mapped value is null rather than giving an empty Optional.
                return fileTypeSingle.map(CommonFunctions.WRAP_OPTIONAL)
            }
            else -> {
                val list = value as List<*>
                // distinct() keeps the first of each group of equal actions, in order. So an
                // action listed twice is fetched once, and dedupActions stays in the same order as
                // the observables built below, since ConferenceFunction is given that same list.
                val dedupActions = list.distinct()
                val composedAction = RecordingsPresenterHolder(this.outer, 0)
                val singles: MutableList<Any> = ArrayList<Any>(dedupActions.size)
                for (action in dedupActions) {
                    singles.add(
                        ContactRequest(
                            (composedAction.invoke(action) as Single<*>).map(
                                GroupMemberLoader(4, action)
                            ), ResultMapper(0, action), null, 2
                        ).toObservable()
                    )
                }
                return SingleSource(0, Observable.fromIterable(singles)
                        .w(RxSchedulers.DEFAULT)
                        .J(emptyList<Any>(), OperatorFunctions.ACCUMULATE)
                        .R(OperatorFunctions.TRANSFORM)
                ).let {
                    ItemModel(it, ConferenceFunction(dedupActions, 28, RecordingsPresenterHolder(this.outer, 1)), 0)

                }
            }
        }
    }
}
