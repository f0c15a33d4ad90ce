package di;

import dagger.Lazy;

/**
 * A value built on its first get() and kept for later calls; the untyped form the application's
 * injected fields are declared with.
 */
public interface UntypedLazy extends Lazy<Object> {
}
