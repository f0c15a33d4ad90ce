/*
 * Implements one View.OnClickListener whose constructor picks one of three click behaviours by
 * setting kind and storing its arguments in four untyped fields, which onClick casts back
 * according to kind. Kind 0 dismisses an SMS-number dialog and emits a ForwardingStatus built from
 * the typed text into a PreferenceValueSink. Kind 1 applies a track selection override to a media3
 * Player. Kind 2 sends a ChooseCommunicationResult to a DialogResultEmitter and dismisses its
 * dialog. Each constructor fills the fields in its own order, so the casts in onClick must match
 * the constructor that set kind.
 */
package app.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import com.google.android.material.textfield.TextInputEditText
import com.google.common.collect.ImmutableList
import W2.SmsNumberDialogBinding
import app.contacts2.ChooseCommunicationResult
import app.dispatch3.DispatchHolder
import reactive.PreferenceValueSink
import app.player.TrackItem
import app.player.TrackListAdapter
import state.DialogResultEmitter
import java.util.ArrayList

// One listener class for three click handlers; kind selects which one runs.
class DialogClickListener2 : View.OnClickListener {
    /**
     * Only the constructors set this, to 0, 1 or 2; any value other than 0 or 1 reaches the last
     * branch of onClick.
     */
    val kind: Int

    val first: Any
    val second: Any
    val third: Any
    val fourth: Any

    constructor(
        sink: PreferenceValueSink,
        state: ForwardingStatus,
        holder: DispatchHolder,
        binding: SmsNumberDialogBinding,
        dialog: AlertDialog
    ) {
        // Stores state, binding, dialog and sink as first to fourth, the order the kind 0 branch
        // reads them in.
        this.kind = 0

        first = state
        second = binding
        third = dialog
        fourth = sink
    }

    constructor(
        adapter: TrackListAdapter,
        player: Player,
        group: TrackGroup,
        track: TrackItem
    ) {
        this.kind = 1

        first = adapter
        second = player
        third = group
        fourth = track
    }

    constructor(
        holder: DialogResultEmitter,
        items: ArrayList<*>,
        extraItems: ArrayList<*>,
        dialog: AlertDialog
    ) {
        this.kind = 2

        first = holder
        second = items
        third = dialog
        fourth = extraItems
    }

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val state = first as ForwardingStatus
                val binding = second as SmsNumberDialogBinding

                val dialog = third as AlertDialog
                val sink = fourth as PreferenceValueSink

                // The dialog is dismissed before the value is emitted.
                dialog.dismiss()

                // The new status keeps helper's value and data and replaces only the number with
                // the input text; typing 123 gives ForwardingStatus(helper.value, "123",
                // helper.data).
                val helper = state.helper
                val text = (binding.input as TextInputEditText).text.toString()

                sink.emit(
                    ForwardingStatus(
                        helper.value,
                        text,
                        helper.data,
                    )
                )

                // The sink receives exactly one value per click and is then closed.
                sink.close()
            }
            1 -> {
                val adapter = first as TrackListAdapter
                val player = second as Player

                // When the player does not allow changing track selection parameters, the click
                // does nothing and the popup stays open.
                if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    // Builds on the current parameters so other settings carry over; the override
                    // selects only the clicked track's index in the group, and that track type is
                    // re-enabled in case it had been disabled.
                    val builder = player.trackSelectionParameters.buildUpon()
                    val track = fourth as TrackItem
                    val indices = ImmutableList.of(track.index)
                    val group = third as TrackGroup

                    player.trackSelectionParameters = builder
                        .setOverrideForType(
                            TrackSelectionOverride(
                                group,
                                indices
                            )
                        )
                        .setTrackTypeDisabled(
                            track.group.mediaTrackGroup.type,
                            false
                        )
                        .build()

                    // The adapter is told the chosen track's label, and then the settings popup
                    // closes.
                    adapter.onTrackSelected(
                        track.label
                    )

                    adapter.controlView.settingsPopup.dismiss()
                }
            }
            else -> {
                val holder = first as DialogResultEmitter
                val items = second as ArrayList<*>

                val dialog = third as AlertDialog
                val extraItems = fourth as ArrayList<*>

                val result = ChooseCommunicationResult(
                    items,
                    extraItems,
                )

                // The result is emitted before the dialog is dismissed, the reverse of kind 0.
                holder.update(result)

                dialog.dismiss()
            }
        }
    }
}
