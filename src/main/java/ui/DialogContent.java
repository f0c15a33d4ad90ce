package ui;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import state.DialogResultEmitter;

/**
 * A dialog shown per subscription of a Single (made with Single.create): each
 * subscription shows the dialog with a fresh open state, which carries the answer back.
 */
public interface DialogContent extends SingleOnSubscribe<Object> {
    void showDialog(DialogResultEmitter isOpen);

    @Override
    default void subscribe(SingleEmitter<Object> emitter) {
        showDialog(new DialogResultEmitter(emitter));
    }
}
