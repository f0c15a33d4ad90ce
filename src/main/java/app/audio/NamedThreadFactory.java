/*
 * Creates threads that differ only in a fixed name chosen by kind: 0 to 2 each pick their own
 * name, and any other value gets the last one.
 */
package app.audio;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
	public final int kind;

	public NamedThreadFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final Thread newThread(Runnable r) {
		return switch (kind) {
			case 0 -> new Thread(r, "ZephyrToneGeneratorThread");
			case 1 -> new Thread(null, r, "EngineAsyncTaskBuilderThread");
			case 2 -> new Thread(r, "ZephyrMediaThread");
			default -> new Thread(r, "ExoPlayer:AudioTrackReleaseThread");
		};
	}
}
