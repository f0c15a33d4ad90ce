/*
 * Fades the backgrounds of registered views in and out on a repeating cycle, driven by one shared
 * instance. run sets every registered view's background alpha from a precomputed table, advances
 * the index and reposts itself on the Handler. setBlinking starts the cycle when the first view is
 * added, and setNonBlinking cancels it once the last view is removed. pauseBlinking and
 * resumeBlinking stop and restart the reposting without changing the view set.
 */
package com.telvafen.syronor;

import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.telvafen.syronor.util.Compatibility;

import java.util.HashSet;
import java.util.Set;

public class Blinker implements Runnable {
    public static Blinker Instance = new Blinker();
    private static final int BLINK_PERIOD = 2000;
    /**
     * For num 15 this gives 60 alpha percentages.
     */
    private static final int BLINK_ALPHAS[] = _makeBlinkAlphas(15);
    /**
     * 2000 / 60 = 33 ms per step, so one full cycle takes about 1980 ms.
     */
    private static final int BLINK_DELAY = BLINK_PERIOD / BLINK_ALPHAS.length;

    /**
     * Computes 100 * sin²(πi / (4·num)) for i from 0 to 4·num − 1, truncated to int. For num 15
     * the value rises from 0 to 100 at i = 30 and falls back toward 0, giving one fade in and out
     * per cycle.
     */
    private static int[] _makeBlinkAlphas(int num) {
        int r[] = new int[4 * num];
        for (int i = 0; i < r.length; i++) {
            r[i] = (int) (100 * sqr(Math.sin((Math.PI * i) / num / 4)));
        }
        return r;
    }

    private static double sqr(double x) {
        return x * x;
    }

    private Set<View> m_views = new HashSet<View>();

    private int m_blinkAlphaIdx = 0;
    private boolean m_blinkingPaused = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates Instance, so run
     * executes on that thread.
     */
    private Handler m_taskHandler = new Handler();

    public synchronized void pauseBlinking() {
        if (m_blinkingPaused) {
            return;
        }
        m_blinkingPaused = true;
        m_taskHandler.removeCallbacks(this);
    }

    public synchronized void resumeBlinking() {
        if (!m_blinkingPaused) {
            return;
        }
        m_blinkingPaused = false;
        if (!m_views.isEmpty()) {
            m_taskHandler.post(this);
        }
    }

    @Override
    public void run() {
        // Scales the percentage to the 0–255 alpha range; 100 gives 255 and 50 gives 127.
        int alpha = BLINK_ALPHAS[m_blinkAlphaIdx] * 255 / 100;
        for (View view : m_views) {
            view.getBackground().mutate().setAlpha(alpha);
            view.invalidate();
        }
        m_blinkAlphaIdx = (m_blinkAlphaIdx + 1) % BLINK_ALPHAS.length;
        // Reposts on every run; only removeCallbacks in pauseBlinking or setNonBlinking ends the
        // loop.
        m_taskHandler.postDelayed(this, BLINK_DELAY);
    }

    public synchronized void setBlinking(View btn) {
        if (btn == null) {
            return;
        }
        if (Compatibility.isCompatible(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            return;
        }
        boolean notStarted = m_views.isEmpty();
        // A new view starts transparent and joins the cycle at its current step.
        btn.getBackground().mutate().setAlpha(0);
        m_views.add(btn);
        // Only the first view starts the loop, and later views join the loop already running.
        // While paused, the start is left to resumeBlinking.
        if (notStarted && !m_blinkingPaused) {
            m_blinkAlphaIdx = 0;
            // do first startup without delay
            m_taskHandler.post(this);
        }
    }

    public synchronized void setNonBlinking(View btn) {
        if (btn == null) {
            return;
        }

        m_views.remove(btn);
        // The view is left fully transparent once removed.
        btn.getBackground().mutate().setAlpha(0);

        if (m_views.isEmpty()) {
            m_taskHandler.removeCallbacks(this);
        }
    }
}
