package app.mapping

import app.car.CarTeamListPresenter
import app.car.Item
import app.car.contactPicture
import app.dispatch3.PipelineStep
import app.presence.ConnectivityItem
import app.presence.GroupMember
import io.reactivex.rxjava3.core.SingleSource

/**
 * Turns one list entry into its row, picked by kind. Kind 6 makes a car team row of a team
 * member: its picture (fetched with the own [extension] as the auth header, or its initials) and
 * then the row itself, which PipelineStep kind 24 builds from the picture.
 */
class ItemMapper(
    private val presenter: CarTeamListPresenter,
    private val kind: Int,
    private val extension: String
) : (GroupMember) -> SingleSource<Item> {

    override fun invoke(member: GroupMember): SingleSource<Item> = when (kind) {
        6 -> {
            val entry = ConnectivityItem(member)
            presenter.carPictureService.contactPicture(member.pictureUrl, member.initials, extension)
                .map { icon -> PipelineStep(null, 24, entry).apply(icon) as Item }
        }
        else -> throw IllegalStateException("Unknown item mapper kind $kind")
    }
}
