// Stand-in for kotlinx.serialization's structure kinds (StructureKind), under the short name the
// code uses: e is the object kind.
package P8;

public final class k_2 extends i_2 {

    public static final k_2 e = new k_2("OBJECT");

    private k_2(String name) {
        super(name);
    }
}
