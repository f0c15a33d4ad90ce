// Stand-in for the one-time set-up call of the same outside library that ContactSyncProcessor's
// kind-8 constructor makes after storing its options (library not served here): a is called with
// no arguments and returns nothing; on this machine there is nothing to set up.
package app.util;

public final class O4_2 {

    private O4_2() {
    }

    public static void a() {
    }
}
