// Stand-in for androidx.work.WorkRequest (AndroidX work-runtime, served only from Google's repository):
// which worker class to run, with what input, tags, constraints, delay and retry backoff.
package androidx.work;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Holds one work request built by a Builder, whose build() returns the request and then gives the
 * builder a fresh random id for the next request.
 */
public abstract class WorkRequest {
    public static final long DEFAULT_BACKOFF_DELAY_MILLIS = 30_000L;
    public static final long MIN_BACKOFF_MILLIS = 10_000L;

    private final UUID id;
    private final String workerClassName;
    private final Data inputData;
    private final Set<String> tags;
    private final Constraints constraints;
    private final long initialDelayMillis;
    private final BackoffPolicy backoffPolicy;
    private final long backoffDelayMillis;

    protected WorkRequest(Builder<?, ?> b) {
        this.id = b.id;
        this.workerClassName = b.workerClass.getName();
        this.inputData = b.inputData;
        LinkedHashSet<String> allTags = new LinkedHashSet<>();
        allTags.add(workerClassName);
        allTags.addAll(b.tags);
        this.tags = Collections.unmodifiableSet(allTags);
        this.constraints = b.constraints;
        this.initialDelayMillis = b.initialDelayMillis;
        this.backoffPolicy = b.backoffPolicy;
        this.backoffDelayMillis = b.backoffDelayMillis;
    }

    public UUID getId() {
        return id;
    }

    public String getStringId() {
        return id.toString();
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getWorkerClassName() {
        return workerClassName;
    }

    public Data getInputData() {
        return inputData;
    }

    public Constraints getConstraints() {
        return constraints;
    }

    public long getInitialDelayMillis() {
        return initialDelayMillis;
    }

    public BackoffPolicy getBackoffPolicy() {
        return backoffPolicy;
    }

    public long getBackoffDelayMillis() {
        return backoffDelayMillis;
    }

    public abstract static class Builder<B extends Builder<B, W>, W extends WorkRequest> {
        UUID id = UUID.randomUUID();
        final Class<? extends ListenableWorker> workerClass;
        Data inputData = Data.EMPTY;
        final Set<String> tags = new LinkedHashSet<>();
        Constraints constraints = Constraints.NONE;
        long initialDelayMillis;
        BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
        long backoffDelayMillis = DEFAULT_BACKOFF_DELAY_MILLIS;

        protected Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        abstract B getThisObject();

        abstract W buildInternal();

        public final B setId(UUID id) {
            this.id = id;
            return getThisObject();
        }

        public final B setInputData(Data inputData) {
            this.inputData = inputData;
            return getThisObject();
        }

        public final B addTag(String tag) {
            tags.add(tag);
            return getThisObject();
        }

        public final B setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return getThisObject();
        }

        public B setInitialDelay(long duration, TimeUnit timeUnit) {
            this.initialDelayMillis = timeUnit.toMillis(duration);
            return getThisObject();
        }

        public B setInitialDelay(Duration duration) {
            this.initialDelayMillis = duration.toMillis();
            return getThisObject();
        }

        public final B setBackoffCriteria(BackoffPolicy policy, long backoffDelay, TimeUnit timeUnit) {
            this.backoffPolicy = policy;
            // Only the lower bound is applied here; WorkManager's real builder also caps the delay
            // at MAX_BACKOFF_MILLIS (five hours), logging a warning when it clamps either way.
            this.backoffDelayMillis = Math.max(MIN_BACKOFF_MILLIS, timeUnit.toMillis(backoffDelay));
            return getThisObject();
        }

        public final B setBackoffCriteria(BackoffPolicy policy, Duration duration) {
            return setBackoffCriteria(policy, duration.toMillis(), TimeUnit.MILLISECONDS);
        }

        public final W build() {
            W request = buildInternal();
            id = UUID.randomUUID();
            return request;
        }
    }
}
