// Stand-in for kotlinx.serialization's polymorphic kinds (PolymorphicKind), under the short name
// the code uses: b is the open polymorphic kind.
package P8;

public final class c_2 extends i_2 {

    public static final c_2 b = new c_2("OPEN");

    private c_2(String name) {
        super(name);
    }
}
