/*
 * Shows a call's elapsed time in a single TextView, using only static state. setTextView and
 * setCallStartTime record the view or the start time and queue m_task on Biz if it is not already
 * queued. The task redraws through _updateText and queues itself again for the next full second.
 * It stops once there is no view or the start time is 0. m_taskEnqueued stops a second chain from
 * starting while one is still running.
 */
package com.telvafen.syronor;

import android.widget.TextView;

import com.telvafen.syronor.util.StringUtils;

public class CallTimer {
    private static final String TAG = Global.tag("CallTimer");

    private static TextView m_tv = null;
    private static long m_startTime = 0;
    private static boolean m_taskEnqueued = false;

    private static Runnable m_task = new Runnable() {

        @Override
        public void run() {
            long delay = _updateText();
            if (delay < 0) {
                m_taskEnqueued = false;
            } else {
                Biz.Instance.enqueueTaskDelayed(this, delay);
            }
        }

    };

    private static long _updateText() {
        if (m_tv == null) {
            return -1;
        }

        // A start time of 0 shows "00:00" in a dim color and returns -1, which stops the ticking.
        if (m_startTime == 0) {
            m_tv.setText("00:00");
            m_tv.setTextColor(Global.isWhiteTheme() ? 0xffdddddd
                    : 0xff222222);
            return -1;
        } else {
            // The delay returned below lands the next redraw on a whole second: a delta of 3250 ms
            // gives deltaSec 3 and a delay of 750 ms.
            long delta = System.currentTimeMillis() - m_startTime;
            long deltaSec = delta / 1000;
            m_tv.setText(StringUtils.formatDuration(deltaSec));
            m_tv.setTextColor(Global.isWhiteTheme() ? 0xff000000
                    : 0xffffffff);
            // delay until the next full second
            return deltaSec * 1000 + 1000 - delta;
        }
    }

    public static void setCallStartTime(long startTime) {
        m_startTime = startTime;
        if (m_tv != null && !m_taskEnqueued) {
            m_taskEnqueued = true;
            Biz.Instance.enqueueTask(m_task);
        }
    }

    /**
     * Takes the start time from the slot's established time as reported by Biz.
     */
    public static void setSlot(int slot) {
        setCallStartTime(Biz.Instance.getCallEstablishedTime(slot));
    }

    public static void setTextView(TextView tv) {
        m_tv = tv;
        long delay = _updateText();
        // The chain starts only when a view is set and a start time is running. The delay waits
        // for the next full second because the text was just drawn.
        if (m_tv != null && !m_taskEnqueued && delay >= 0) {
            m_taskEnqueued = true;
            Biz.Instance.enqueueTaskDelayed(m_task, delay);
        }
    }

}
