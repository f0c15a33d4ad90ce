// Stand-in for the class-loader file system's entry filter (okio.internal.ResourceFileSystem, internal
// to Okio, which is served): n keeps every archive entry but compiled classes.
package s5;

import okio.Path;

public final class b_2 {
    private b_2() {
    }

    public static boolean n(Path path) {
        return !path.name().toLowerCase(java.util.Locale.ROOT).endsWith(".class");
    }
}
