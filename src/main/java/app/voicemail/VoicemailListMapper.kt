/*
 * Turns a list of Voicemail records into display items plus a view mode for the voicemail list.
 * Each record becomes a VoicemailListItem with a caller title, a via/heard-by subtitle, relative
 * and medium timestamps, a formatted duration and image data. The view mode follows from the item
 * count and the search query. The items then feed an observable built from an ActionSupplier,
 * subscribed on the host's single2 scheduler and observed on the main scheduler. Each list that
 * observable emits is wrapped with the computed view mode by ViewModeMapper.
 */
package app.voicemail

import app.reactive.observable.ObservableFrom
import io.reactivex.rxjava3.core.Observable
import app.rx.RxSchedulers
import app.callflow.formatDateTimeMedium
import app.callflow.formatRelativeDate
import app.dialog.ContactFieldFactory
import app.notifications.ActionSupplier
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.SearchLayoutView
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Function

class VoicemailListMapper(@JvmField val host: DialerDependencies, @JvmField val query: String) :
    Function<Any, Any> {

    override fun apply(objects: Any): Any {
        val voicemails = objects as List<Voicemail>

        // Convert Voicemail -> VoicemailListItem, and get contact title
        val viewItems = voicemails.map { voicemail ->

            val userIdentity = if (!voicemail.contactExtension.isNullOrEmpty()) {
                UserIdentity(voicemail.contactExtension, voicemail.contactBridgeNumber ?: "")
            } else {
                null
            }

            // With a caller name, the title joins that name and the caller id with a space;
            // otherwise it is the caller id alone, or empty when that is null.
            val title = if (voicemail.callerName.isNotEmpty()) {
                "${voicemail.callerName} ${voicemail.callerId}"
            } else {
                voicemail.callerId ?: ""
            }

            // The subtitle is built only when a via name exists; the heard-by part, after " - ",
            // is added only in that case too.
            val subtitle = if (!voicemail.viaName.isNullOrEmpty()) {
                var subtitle = host.context.getString(2132017334)
                subtitle += " " + voicemail.viaName
                if (!voicemail.heardBy.isNullOrEmpty()) {
                    subtitle += " - " + host.context.getString(2132017832, voicemail.heardBy)
                }
                subtitle
            } else {
                ""
            }

            val timestamp = voicemail.receivedAt.formatRelativeDate(host.context, true)
            val dateTime = voicemail.receivedAt.formatDateTimeMedium()

            val durationString = ContactFieldFactory.formatDuration(
                host.context,
                voicemail.duration.seconds
            )

            // The status icon starts as DrawableEntity.Empty; the two-argument apply in
            // VoicemailFunctions can replace it for items whose user matches.
            val viewItem = VoicemailListItem(
                voicemail.id,
                userIdentity,
                title,
                subtitle,
                voicemail.callerId ?: "",
                voicemail.callerName,
                timestamp,
                dateTime,
                duration = durationString,
                imageData = UserImageData(
                    userPicture = DrawableEntity.Uri(voicemail.callerImageUri),
                    initials = voicemail.callerInitials ?: "",
                    statusIcon = DrawableEntity.Empty
                ),
                canUseTranscriptionAsSummary = voicemail.canUseTranscriptionAsSummary,
                transcription = voicemail.transcription,
                filename = voicemail.filename,
                isNew = voicemail.isNew
            )

            viewItem
        }


        // Set view mode
        val viewMode: SearchLayoutView.ViewMode = when {
            // An empty result shows Search mode while a query is active and Empty mode otherwise;
            // any items give Normal.
            viewItems.isEmpty() -> when {
                this.query.isNotEmpty() -> {
                    SearchLayoutView.ViewMode.Search
                }
                else -> {
                    SearchLayoutView.ViewMode.Empty
                }
            }
            else -> SearchLayoutView.ViewMode.Normal
        }

        // Build the result on the provided scheduler, deliver it on the main thread with the view mode
        return ObservableFrom(6, ActionSupplier(viewItems, 17, host)).subscribeOn(host.schedulers.single2()).observeOn(RxSchedulers.main).map(ViewModeMapper(viewMode))
    }
}
