// Stand-in for the state holder that ContactSyncProcessor's kind-8 constructor keeps beside the
// options of the same outside library (library not served here; made with no arguments and only
// kept, as the processor's extra).
package c7;

public class e_2 {

    public e_2() {
    }
}
