package app.assistant

import app.blf.BlfItem
import app.blf.BlfMappers
import app.blf.BlfPresenterImpl
import app.blf.BlfTarget
import app.blf.CustomNumber
import app.blf.Extension
import app.blf.ForwardingStatusChange
import app.blf.QueueLogin
import app.blf.SharedParking
import app.presence.MemberStatusMapper
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.presence.Status
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A presenter's step, picked by [kind], with [argument] as its captured value:
 * - 2: the BLF panel's rows (MultiFunction kind 24): for each tick of a change of the group
 *   members, the targets in [argument] as [BlfItem]s, each extension with its member's name and
 *   presence as the server last sent them ([owner] is the BlfPresenterImpl).
 */
class PresenterCallbacks(val owner: Any?, val kind: Int, val argument: Any?) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        2 -> {
            val presenter = owner as BlfPresenterImpl
            val targets = (argument as List<*>).filterIsInstance<BlfTarget>()
            Single.fromCallable { targets.map { blfItem(presenter, it) } }
                .subscribeOn(SchedulerProvider.computation())
        }
        else -> throw UnsupportedOperationException("PresenterCallbacks kind $kind")
    }

    /** One row: the target's title and details; only extensions carry a presence status. */
    fun blfItem(presenter: BlfPresenterImpl, target: BlfTarget): BlfItem = when (target) {
        is Extension -> {
            val member = presenter.myPhoneController.state.phoneClient.findMember(target.number, "")
            val name = member?.let { "${it.firstName} ${it.lastName}".trim() }.orEmpty().ifEmpty { target.number }
            val status = if (member != null && target.showStatus) {
                MemberStatusMapper(presenter.presenceService, 1).invoke(member) as Status
            } else {
                null
            }
            BlfItem(name, target.number, UserImageData(UserImageData.EmptyCircle.userPicture, BlfMappers.initialsOf(name)),
                target, status, true, true)
        }
        is CustomNumber -> BlfItem(target.name, target.number,
            UserImageData(UserImageData.EmptyCircle.userPicture, target.initials), target, null, true, true)
        is SharedParking -> BlfItem(target.name, target.number,
            UserImageData(UserImageData.EmptyCircle.userPicture, BlfMappers.initialsOf(target.name)), target, null, true, false)
        is ForwardingStatusChange -> BlfItem(target.name, "", UserImageData.EmptyCircle, target, null, false, false)
        is QueueLogin -> BlfItem("", "", UserImageData.EmptyCircle, target, null, false, false)
        else -> BlfItem("", "", UserImageData.EmptyCircle, target, null, false, false)
    }
}
