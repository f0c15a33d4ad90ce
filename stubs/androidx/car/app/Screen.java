// Stand-in for androidx.car.app.Screen (AndroidX car app library, served only from Google's
// repository): one screen of the car app; the host (or a test) reads its template with
// getTemplate() and sees invalidate() as a raised template version.
package androidx.car.app;

import androidx.car.app.model.Template;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class Screen implements LifecycleOwner {
    private final CarContext carContext;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private String marker;
    private Object result;
    private OnScreenResultListener resultListener;
    private int templateVersion;

    protected Screen(CarContext carContext) {
        this.carContext = carContext;
    }

    public abstract Template onGetTemplate();

    /** What the host shows: the template the screen builds now. */
    public final Template getTemplate() {
        return onGetTemplate();
    }

    public final CarContext getCarContext() {
        return carContext;
    }

    public final ScreenManager getScreenManager() {
        return carContext.getCarService(ScreenManager.class);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Asks the host for a new template. */
    public final void invalidate() {
        templateVersion++;
    }

    public final int getTemplateVersion() {
        return templateVersion;
    }

    public final void finish() {
        getScreenManager().remove(this);
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getMarker() {
        return marker;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getResultInternal() {
        return result;
    }

    void setOnResultListener(OnScreenResultListener listener) {
        this.resultListener = listener;
    }

    void dispatchResult() {
        if (resultListener != null) {
            OnScreenResultListener l = resultListener;
            resultListener = null;
            l.onScreenResult(result);
        }
    }

    void moveTo(Lifecycle.State state) {
        Lifecycle.State current = lifecycle.getCurrentState();
        if (current == Lifecycle.State.DESTROYED) return;
        if (state == Lifecycle.State.DESTROYED && current == Lifecycle.State.INITIALIZED) {
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
        }
        lifecycle.setCurrentState(state);
    }
}
