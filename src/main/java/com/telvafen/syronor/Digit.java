/*
 * Maps each dial-pad button's view id to a Digit that holds its one-character label. play() and
 * stopPlay() drive one ToneGenerator shared by all digits. Tones start and stop on the ringer's
 * tone-player handler.
 */
package com.telvafen.syronor;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.telvafen.syronor14.R;

import java.util.HashMap;
import java.util.Map;

public class Digit {

    public static Map<Integer, Digit> DIGITS = new HashMap<>();
    static {
        DIGITS.put(R.id.d_1, new Digit("1"));
        DIGITS.put(R.id.d_2, new Digit("2"));
        DIGITS.put(R.id.d_3, new Digit("3"));
        DIGITS.put(R.id.d_4, new Digit("4"));
        DIGITS.put(R.id.d_5, new Digit("5"));
        DIGITS.put(R.id.d_6, new Digit("6"));
        DIGITS.put(R.id.d_7, new Digit("7"));
        DIGITS.put(R.id.d_8, new Digit("8"));
        DIGITS.put(R.id.d_9, new Digit("9"));
        DIGITS.put(R.id.d_star, new Digit("*"));
        DIGITS.put(R.id.d_0, new Digit("0"));
        DIGITS.put(R.id.d_pound, new Digit("#"));
    }
    private static final String TAG = Global.tag("Digit");

    private Digit(String index) {
        m_index = index;
    }

    public String getIndex() {
        return m_index;
    }

    public void play(final Ringer ringer) {
        if (ringer == null)
            return;

        // The generator is created lazily at full volume on the DTMF stream. If creation fails,
        // nothing plays and the next play() tries again.
        if (tonegen == null) {
            try {
                tonegen = new ToneGenerator(AudioManager.STREAM_DTMF, 100);
            } catch (Exception ex) {
                Log.e(TAG, "Failed to initialize a ToneGenerator: " + ex.getMessage());
                return;
            }
        }

        final int tone = tone(getIndex().charAt(0));
        // stopTone runs first so a tone still sounding is cut off before the new one starts;
        // exceptions are ignored.
        final Runnable runnable = () -> {
            try {
                tonegen.stopTone();
                tonegen.startTone(tone);
            } catch (Exception ex) {
            }
        };

        ringer.getTonePlayerHandler().post(runnable);
    }

    public static void stopPlay(final Ringer ringer) {
        if (ringer == null)
            return;

        final Runnable runnable = () -> {
            if (tonegen != null)
                tonegen.stopTone();
        };

        ringer.getTonePlayerHandler().post(runnable);
    }

    // Maps a dial pad character to its DTMF tone
    int tone(char c) {
        // Digits map to their own value, so '7' gives 7. '#' gives 11 and any other character,
        // such as '*', gives 10. These values match ToneGenerator's DTMF constants, where 10 is
        // star and 11 is pound.
        if (Character.isDigit(c))
            return Character.getNumericValue(c);
        else if (c == '#')
            return 11;
        return 10;
    }

    private String m_index;
    private static ToneGenerator tonegen = null;
}
