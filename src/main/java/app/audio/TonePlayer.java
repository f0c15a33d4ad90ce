package app.audio;

import java.util.concurrent.ExecutorService;

import app.dispatch.ActivityFactory;
import app.shared.LazyKt;
import lazy.Lazy;
import app.util.AssertionsKt;

public final class TonePlayer {
	public static final String TAG = "ZephyrTalk.".concat("TonePlayer");

	/**
	 * Both values are created on first use and not thread safe, so play must stay on the main
	 * thread.
	 */
	public final Lazy tone = LazyKt.createUnsafeLazy(SingletonFactory.toneFactory);
	public final Lazy executor = LazyKt.createUnsafeLazy(SingletonFactory.executorFactory);
	public boolean released;

	public final void play() {
		// Throws unless called on the main thread.
		AssertionsKt.assertMainThread(TAG);
		((ExecutorService) executor.getValue()).execute(new ActivityFactory(17, this));
	}
}
