/*
 * Turns SeekBar callbacks into two streams. One carries the chosen progress, sent once a drag
 * ends; the other carries the seeking flag, which is true while a finger is on the bar.
 */
package app.audio;

import android.widget.SeekBar;

import io.reactivex.rxjava3.core.Observable;

import viewmodel.PublishSubject;

public final class SeekBarController implements SeekBar.OnSeekBarChangeListener {
	public final PublishSubject progressSubject = new PublishSubject();
	public final PublishSubject seekingSubject = new PublishSubject();
	public final PublishSubject progressStream;
	public final Observable seekingState;
	public int progress;

	public SeekBarController() {
		progressStream = progressSubject;
		// starts as "not seeking" before any touch events arrive
		seekingState = Observable.concat(Observable.just(false), seekingSubject);
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Only user moves are stored, so setProgress calls from code leave the stored value
			// alone.
			this.progress = progress;
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		seekingSubject.onNext(true);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Progress is sent before seeking turns false: dragging to 40 sends 40, then false. A
		// touch with no move resends the last stored value, which starts at 0.
		progressSubject.onNext(progress);
		seekingSubject.onNext(false);
	}
}
