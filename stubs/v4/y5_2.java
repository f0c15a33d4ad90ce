// Stand-in for kotlinx.serialization's JsonObjectBuilder.put of a string (JsonElementBuilders),
// under the short name the code uses: a puts the value under the key and gives back the value
// that stood there before, if any.
package v4;

import S8.x_2;

public final class y5_2 {

    private y5_2() {
    }

    public static Object a(x_2 builder, String key, String value) {
        return builder.a.put(key, value);
    }
}
