// Stand-in for DefaultExtractorsFactory.ExtensionLoader's constructor supplier (Media3, served only
// from Google's repository) under the short name the code gives it: h finds the constructor of an
// optional extension extractor class, throwing ClassNotFoundException when the extension is not
// on the class path.
package A1;

import java.lang.reflect.Constructor;

public class b_2 {
    private final String className;
    private final Class<?>[] parameterTypes;

    public b_2(String className, Class<?>... parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    public Constructor<?> h() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).asSubclass(androidx.media3.extractor.Extractor.class).getConstructor(parameterTypes);
    }
}
