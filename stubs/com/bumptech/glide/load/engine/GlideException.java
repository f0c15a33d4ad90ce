// Stand-in for com.bumptech.glide.load.engine.GlideException (Glide, not served here): why a load
// failed, with its causes.
package com.bumptech.glide.load.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Follows each cause's getCause chain, while Glide instead expands nested GlideException causes
 * and keeps other throwables as given.
 */
public final class GlideException extends Exception {
    private final List<Throwable> causes;

    public GlideException(String message) {
        this(message, Collections.<Throwable>emptyList());
    }

    public GlideException(String message, Throwable cause) {
        this(message, Collections.singletonList(cause));
    }

    public GlideException(String message, List<Throwable> causes) {
        super(message, causes.isEmpty() ? null : causes.get(0));
        this.causes = new ArrayList<>(causes);
    }

    public List<Throwable> getCauses() {
        return causes;
    }

    public List<Throwable> getRootCauses() {
        List<Throwable> roots = new ArrayList<>();
        for (Throwable t : causes) {
            Throwable root = t;
            while (root.getCause() != null && root.getCause() != root) root = root.getCause();
            roots.add(root);
        }
        return roots;
    }
}
