/*
 * Counts live activities through a class-synchronized static counter that callers raise with inc
 * and lower with dec. isActivityRunning is true while the count exceeds zero, so calls must be
 * paired.
 */
package com.telvafen.syronor.util;

import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;

public class ActivityCounter {
    private static int m_counter = 0;
    private static final String TAG = Global.tag("ActivityCounter");

    synchronized public static void dec() {
        --m_counter;
        if(G.D)
            Log.d(TAG, "Dec: counter now is " + m_counter);
    }

    synchronized public static void inc() {
        ++m_counter;
        if(G.D)
            Log.d(TAG, "Inc: counter now is " + m_counter);
    }

    synchronized public static boolean isActivityRunning() {
        return m_counter > 0;
    }
}
