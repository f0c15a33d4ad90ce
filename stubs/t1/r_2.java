// Stand-in for the options object of an outside library client that ContactSyncProcessor's kind-8
// constructor takes (library not served here; only its type is used, as the processor's target).
package t1;

public class r_2 {

    public r_2() {
    }
}
