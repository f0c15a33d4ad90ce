package app.audio;

import java.util.concurrent.ExecutorService;

import app.shared.LazyKt;
import app.functional.LazyValue;
import app.util.AssertionsKt;

public final class TonePlayer {
	public static final String TAG = "ZephyrTalk.".concat("TonePlayer");

	/**
	 * Both values are created on first use and not thread safe, so play must stay on the main
	 * thread.
	 */
	public final LazyValue tone = LazyKt.createUnsafeLazy(SingletonFactory.toneFactory);
	public final LazyValue executor = LazyKt.createUnsafeLazy(SingletonFactory.executorFactory);
	public boolean released;

	public final void play() {
		// Throws unless called on the main thread.
		AssertionsKt.assertMainThread(TAG);
		((ExecutorService) executor.getValue()).execute(new ToneTask(this, ToneTask.BEEP));
	}

	/** The executor the tones start and stop on, one tone at a time. */
	public final LazyValue getExecutorLazy() {
		return executor;
	}

	/** Starts the keypad tone of one digit (0-9, '*', '#'); it sounds until stop. */
	public final void start(char digit) {
		((ExecutorService) executor.getValue()).execute(new ToneTask(this, digit));
	}

	/** Stops the tone that sounds now, if any. */
	public final void stop() {
		((ExecutorService) executor.getValue()).execute(new ToneTask(this, ToneTask.STOP));
	}

	/** No tone sounds after this; the tone generator is freed on the executor. */
	public final void release() {
		released = true;
		((ExecutorService) executor.getValue()).execute(new ToneTask(this, ToneTask.RELEASE));
	}
}
