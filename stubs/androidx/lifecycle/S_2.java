/*
 * Stand-in for a minified helper of androidx.lifecycle's view-model library (AndroidX, not served
 * here), under the short name the code calls: f(owner) gives the ViewModelProvider over the
 * owner's store with the owner's default factory.
 */
package androidx.lifecycle;

public final class S_2 {
    private S_2() {
    }

    public static ViewModelProvider f(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner);
    }
}
