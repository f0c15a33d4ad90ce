// Stand-in for com.bumptech.glide.signature.ObjectKey (Glide, not served here): a request signature
// made of one object (e.g. a timestamp), equal when the objects are equal.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

public class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object object) {
        if (object == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectKey && object.equals(((ObjectKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + "}";
    }
}
