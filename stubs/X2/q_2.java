// Stand-in for androidx.work.impl.utils.StopWorkRunnable (WorkManager, served only from Google's
// repository) under the short name the code gives it: the task that asks the processor to stop
// the work a token names, for a stop reason. The stand-in processor (O2.f_2) runs no work, so
// there is nothing for it to stop.
package X2;

public final class q_2 implements Runnable {
    public final O2.f_2 processor;
    public final O2.l_2 token;
    public final boolean stopInForeground;
    public final int reason;

    public q_2(O2.f_2 processor, O2.l_2 token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public void run() {
    }
}
