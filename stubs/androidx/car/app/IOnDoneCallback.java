// Stand-in for androidx.car.app.IOnDoneCallback (AndroidX car app library, served only from
// Google's repository): the host's callback for one call, told of its result or of its failure.
package androidx.car.app;

public interface IOnDoneCallback {
    void onSuccess(Object response);

    void onFailure(Object failure);
}
