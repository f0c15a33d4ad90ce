// Stand-in for androidx.work.impl.StartStopToken (WorkManager, served only from Google's
// repository) under the short name the code gives it: the token of one started piece of work,
// naming its work id.
package O2;

public final class l_2 {
    public final String a;

    public l_2(String workSpecId) {
        this.a = workSpecId;
    }
}
