/*
 * Adapts an ExecutorService to the plain Executor interface: execute hands each command straight
 * to the wrapped service, and the ForwardingProfileData given at construction is kept as a public
 * field.
 */
package app.executor;

import app.dispatch2.ForwardingProfileData;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ServiceExecutor implements Executor {
    public final ForwardingProfileData callback;
    public final ExecutorService service;

    public ServiceExecutor(ExecutorService service, ForwardingProfileData callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void execute(Runnable command) {
        service.execute(command);
    }
}
