package engine;

import java.util.concurrent.Executor;

/** Runs the engine's platform callbacks (the loudness controller's updates) on the calling thread. */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
