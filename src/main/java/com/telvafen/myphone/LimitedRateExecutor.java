/*
 * Runs a wrapped task at most once per period. runOrEnqueue runs the task at once if a full period
 * has passed since the last run. Otherwise it schedules this object through Biz for the rest of
 * the period, and further calls while a run is pending do nothing.
 */
package com.telvafen.myphone;

import com.telvafen.syronor.Biz;

class LimitedRateExecutor implements Runnable {
    /**
     * A no-op task with a period of 1,000,000,000 ms; since the last run time starts at 0, its
     * first runOrEnqueue runs at once.
     */
    public static final LimitedRateExecutor DEFAULT_INSTANCE = new LimitedRateExecutor(
            new Runnable() {
                @Override
                public void run() {
                }
            },
            1000000000L);

    private Runnable m_innerRunnable;
    private final long m_executionPeriodMs;
    private long m_lastTimeExecuted = 0;
    private boolean m_isExecutionEnqueued = false;

    public LimitedRateExecutor(Runnable innerRunnable, long executionPeriodMs) {
        m_innerRunnable = innerRunnable;
        m_executionPeriodMs = executionPeriodMs;
    }

    /**
     * Only clears the pending flag and does not withdraw the task already handed to Biz, so a
     * later runOrEnqueue can schedule a second one.
     */
    public void cancel() {
        m_isExecutionEnqueued = false;
    }

    public void run() {
        m_innerRunnable.run();
        m_isExecutionEnqueued = false;
        m_lastTimeExecuted = System.currentTimeMillis();
    }

    public void runOrEnqueue() {
        if (m_isExecutionEnqueued) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - m_lastTimeExecuted < m_executionPeriodMs) {
            // Example: with a period of 1000, a last run at 10,000 and a current time of 10,300,
            // the delay is 700 ms.
            Biz.Instance.enqueueTaskDelayed(this, m_executionPeriodMs - (currentTime - m_lastTimeExecuted));
            m_isExecutionEnqueued = true;
        } else {
            run();
        }
    }
}
