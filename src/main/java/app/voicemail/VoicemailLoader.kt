/*
 * Builds one of two voicemail streams for a mailbox, chosen by the constructor used: for a
 * profile, a fetch for that mailbox subscribed on the io scheduler; for sorting settings, the
 * service's shared profile stream turned into list items and passed through routing and task
 * steps.
 */
package app.voicemail

import app.rx.RxSchedulers
import app.actions.ActionCallable
import app.desktop.Profile
import app.features.ContactSorting
import app.conversation.ActionRouter
import app.tasks.TaskFunction
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable

internal class VoicemailLoader private constructor(
    val owner: VoicemailService,
    val mailboxId: String,
    val kind: Int
) : y7.j_2<Any, Any> {
    constructor(owner: VoicemailService, mailboxId: String) : this(owner, mailboxId, 0)
    constructor(owner: VoicemailService, mailboxId: String, observable: Observable<*>) : this(owner, mailboxId, 1)

    override fun apply_2(item: Any): Any = when (kind) {
        0 -> {
            val profile = item as Profile
            val profileId = profile.id
            val fetch = ActionCallable(owner, profileId, mailboxId, 2)
            I7.g_2(H7.a0_2(4, fetch), VoicemailStreamFunctions.MAP_FETCH_RESULT, 2)
                .subscribeOn(SchedulerProvider.io())
        }
        else -> {
            val viewData = item as ContactSorting
            // Each mapping step runs on the computation scheduler and each result is moved back to
            // the main thread, so subscribers receive lists there while the conversion work stays
            // off it.
            val source = owner.profileStream
                .map(VoicemailStreamFunctions.SELECT_ENTRIES)
                .observeOn(SchedulerProvider.computation())
                .map(VoicemailStreamFunctions.TO_LIST_ITEMS)
                .observeOn(RxSchedulers.main)
            val d = ActionRouter(owner, viewData.flags, 6)
            app.reactive.observable.MappedObservable(source, d, 2)
                .observeOn(SchedulerProvider.computation())
                .map(TaskFunction(mailboxId, 9, owner))
                .observeOn(RxSchedulers.main)
        }
    }
}
