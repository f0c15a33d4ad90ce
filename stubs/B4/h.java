// Stand-in for com.google.android.gms.tasks.Task (Google Play services Tasks, not served here)
// under the short name the code gives it: a finished task holding its result or its failure.
package B4;

public class h implements TaskHandle {
    private final Object result;
    private final Exception exception;

    public h(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public Object getResult() {
        return result;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
