// Stand-in for AndroidX core's FileProvider (AndroidX, not served here) under the shrunk name r0.i
// that GenericFileProvider extends: the FileProvider stand-in under that name.
package r0;

import androidx.core.content.FileProvider;

public class i extends FileProvider {
    public i() {
    }

    protected i(int resourceId) {
        super(resourceId);
    }
}
