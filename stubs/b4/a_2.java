// Stand-in for a small runnable of the short-named package b4 (library code not served here): kind 2
// does nothing; it is the failure task handed to a surface processor when a task on its GL thread
// cannot run (the processor is released or its thread refuses the task).
package b4;

public final class a_2 implements Runnable {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                break;
        }
    }
}
