// Stand-in for kotlinx.serialization's plain serial kinds (SerialKind.CONTEXTUAL and
// SerialKind.ENUM), under the short name the code uses: b is the contextual kind, c the enum kind.
package P8;

public final class j_2 extends i_2 {

    public static final j_2 b = new j_2("CONTEXTUAL");

    public static final j_2 c = new j_2("ENUM");

    private j_2(String name) {
        super(name);
    }
}
