package app.log;

import app.functional.LazyValue;
import java.io.File;

import android.content.Context;

import app.dialog.ProvidersLambda;
import app.shared.LazyKt;

public final class LogStorage {
    public final Context context;
    /** The app's "logs" directory, made on first use; logsDir is the same lazy under the name the file sink reads. */
    public final LazyValue<File> logsDirectory;
    public final LazyValue<File> logsDir;

    @SuppressWarnings("unchecked")
    public LogStorage(Context context) {
        this.context = context;
        // The provider is handed to LazyKt.createUnsafeLazy rather than run here, so construction
        // only stores the context.
        logsDirectory = (LazyValue<File>) (LazyValue<?>) LazyKt.createUnsafeLazy(
                new ProvidersLambda(6, this)
        );
        logsDir = logsDirectory;
    }
}
