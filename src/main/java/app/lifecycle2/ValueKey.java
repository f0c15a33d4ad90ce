/*
 * Wraps an int as a key whose equality and hash depend only on that int, since hashCode surrounds
 * it with fixed values. Example: two ValueKey(5) instances are equal and hash alike.
 */
package app.lifecycle2;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ValueKey {
    public final int value;
    public ValueKey(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ValueKey) {
            ValueKey other = (ValueKey) obj;
            return
                    value == other.value && Objects.equal(null, null) && Objects.equal(null, null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{value, Boolean.FALSE, null, null});
    }
}
