// Stand-in for androidx.work.impl.utils.StopWorkRunnable (WorkManager, served only from Google's
// repository): the task that asks the processor to stop the work a token names, for a stop
// reason. The stand-in Processor runs no work, so there is nothing for it to stop.
package androidx.work.impl.utils;

import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;

public final class StopWorkRunnable implements Runnable {
    public final Processor processor;
    public final StartStopToken token;
    public final boolean stopInForeground;
    public final int reason;

    public StopWorkRunnable(Processor processor, StartStopToken token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public void run() {
    }
}
