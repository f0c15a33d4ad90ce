package app.log;

import app.lazy.Lazy;

import android.content.Context;

import app.dialog.ProviderLambda;
import app.shared.LazyKt;

public final class AppSession {
    public final Context context;
    public final Lazy result;

    public AppSession(Context context) {
        this.context = context;
        // The provider is handed to LazyKt.createUnsafeLazy rather than run here, so construction
        // only stores the context.
        result = LazyKt.createUnsafeLazy(
                new ProviderLambda(6, this)
        );
    }
}
