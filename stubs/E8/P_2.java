// Stand-in for kotlinx.coroutines.flow.StateFlowImpl (the coroutines library's internal class, not
// callable by that name) under the short name the code gives it: f reads the current value, g
// replaces it.
package E8;

public class P_2 {
    private volatile Object value;

    public P_2(Object initial) {
        this.value = initial;
    }

    public Object f() {
        return value;
    }

    public void g(Object newValue) {
        this.value = newValue;
    }
}
