package app.mapping

import app.callflow.timestampToZoned
import app.recording.Recording
import app.recording.RecordingParticipant
import com.telvafen.myphone.proto.RecordingData
import io.reactivex.rxjava3.functions.Function
import java.time.Duration

/**
 * Builds a recording of the list from the server's record once its participants are resolved,
 * picked by kind: 3 takes the resolved participants and gives the Recording; the summary and the
 * transcription are offered only when the server's settings have them [enabled].
 */
class RecordingItemMapper(val data: RecordingData, val enabled: Boolean, val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        3 -> {
            val participants = (value as List<*>).map { it as RecordingParticipant }
            val start = timestampToZoned(data.getStartTime())
            val end = timestampToZoned(data.getEndTime())
            val duration = if (end.isAfter(start)) Duration.between(start, end) else Duration.ZERO
            val summary = data.getSummary()
            Recording(
                data.getId(),
                start,
                duration,
                summary,
                enabled && summary.isNotEmpty(),
                enabled && data.getHasTranscription(),
                data.getCanDelete(),
                data.getIsArchived(),
                participants
            )
        }
        else -> throw IllegalArgumentException("unknown mapper kind $kind")
    }
}
