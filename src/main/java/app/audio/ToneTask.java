package app.audio;

import android.media.ToneGenerator;

/**
 * One step of TonePlayer, run on its executor: a short beep, a digit's keypad tone (until
 * stopped), stopping the tone, or freeing the tone generator. Nothing sounds once the player is
 * released.
 */
public final class ToneTask implements Runnable {
	public static final char BEEP = 'b';
	public static final char STOP = 's';
	public static final char RELEASE = 'r';

	/** How long the beep of play() sounds, in milliseconds. */
	private static final int BEEP_MS = 150;

	public final TonePlayer player;
	public final char step;

	public ToneTask(TonePlayer player_, char step_) {
		player = player_;
		step = step_;
	}

	@Override
	public final void run() {
		if (step == RELEASE) {
			((ToneGenerator) player.tone.getValue()).release();
			return;
		}
		if (player.released) {
			return;
		}
		ToneGenerator generator = (ToneGenerator) player.tone.getValue();
		if (step == STOP) {
			generator.stopTone();
		} else if (step == BEEP) {
			generator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
		} else {
			int tone = toneOf(step);
			if (tone != -1) {
				generator.startTone(tone);
			}
		}
	}

	/** The DTMF tone of a keypad digit, or -1 for a character that has none. */
	public static int toneOf(char digit) {
		switch (digit) {
			case '0': return ToneGenerator.TONE_DTMF_0;
			case '1': return ToneGenerator.TONE_DTMF_1;
			case '2': return ToneGenerator.TONE_DTMF_2;
			case '3': return ToneGenerator.TONE_DTMF_3;
			case '4': return ToneGenerator.TONE_DTMF_4;
			case '5': return ToneGenerator.TONE_DTMF_5;
			case '6': return ToneGenerator.TONE_DTMF_6;
			case '7': return ToneGenerator.TONE_DTMF_7;
			case '8': return ToneGenerator.TONE_DTMF_8;
			case '9': return ToneGenerator.TONE_DTMF_9;
			case '*': return ToneGenerator.TONE_DTMF_S;
			case '#': return ToneGenerator.TONE_DTMF_P;
			default: return -1;
		}
	}
}
