/*
 * Maps a recording id to an Rx chain that deletes that recording. A request is built with the id
 * and the delete flag set, sent through the repository's controller, and the reply is mapped.
 * Errors first reach an EngineConfig side effect, then are dropped.
 */
package app.recording;

import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;
import com.telvafen.myphone.proto.RequestDeleteRecording;

import app.forwarding3.IdPredicateFunction;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class DeleteRecordingAction implements Function {
    public final RecordingsServiceImpl repository;

    public DeleteRecordingAction(RecordingsServiceImpl repository) {
        this.repository = repository;
    }

    /**
     * Builds a delete request for the given recording id, sends it, and returns a chain that completes
     * empty on any error.
     */
    @Override
    public final Object apply(Object o) {
        // intValue truncates wider numbers, so a Long id beyond the int range wraps.
        int recordingId = ((Number) o).intValue();
        RequestDeleteRecording.Builder builder = RequestDeleteRecording.newBuilder();
        // Protobuf-lite builders need copyOnWrite before each direct change to builder.instance,
        // so the mutation hits a builder-owned copy.
        builder.copyOnWrite();
        RequestDeleteRecording.setId((RequestDeleteRecording) builder.instance, recordingId);
        builder.copyOnWrite();
        RequestDeleteRecording.enableDelete((RequestDeleteRecording) builder.instance);
        RequestDeleteRecording recording = (RequestDeleteRecording) builder.build();
        RecordingsServiceImpl repository = this.repository;
        Single<Object> item = repository.controller.sendRequest(recording).map(new IdPredicateFunction(recordingId, 5));
        EngineConfig config = new EngineConfig(repository, recordingId, 1);
        // doOnError runs EngineConfig with the repository and id before the error travels on to
        // onErrorComplete.
        Single<Object> chained = item.doOnError(config);
        Predicate<Throwable> anyError = Functions.alwaysTrue();
        // Single.onErrorComplete returns a Maybe, so success emits the mapped reply and any
        // failure ends empty instead of erroring.
        return chained.onErrorComplete(anyError);
    }
}
