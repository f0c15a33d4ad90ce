package app.recording;

import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;
import com.telvafen.myphone.proto.RequestDeleteRecording;

import app.forwarding3.IdPredicateFunction;

public final class DeleteRecordingAction implements y7.j_2 {
    public final RecordingsServiceImpl repository;

    public DeleteRecordingAction(RecordingsServiceImpl repository) {
        this.repository = repository;
    }

    /**
     * Builds a delete request for the given recording id, sends it, and returns a chain that completes
     * empty on any error.
     */
    @Override
    public final Object apply_2(Object o) {
        // The input must be a Number; a null or another type fails here before any request is
        // built.
        int recordingId = ((Number) o).intValue();
        RequestDeleteRecording.Builder builder = RequestDeleteRecording.newBuilder();
        builder.copyOnWrite();
        RequestDeleteRecording.setId((RequestDeleteRecording) builder.instance, recordingId);
        builder.copyOnWrite();
        RequestDeleteRecording.enableDelete((RequestDeleteRecording) builder.instance);
        RequestDeleteRecording recording = (RequestDeleteRecording) builder.build();
        RecordingsServiceImpl repository = this.repository;
        // The reply is matched against this recording id, so a reply for another id does not
        // complete this chain.
        I7.g_2 item = new I7.g_2(repository.controller.sendRequest(recording), new IdPredicateFunction(recordingId, 5), 1);
        EngineConfig config = new EngineConfig(repository, recordingId, 1);
        I7.d_2 chained = new I7.d_2(item, config, 1);
        Predicate<Throwable> anyError = Functions.alwaysTrue();
        return chained.onErrorComplete(anyError);
    }
}
