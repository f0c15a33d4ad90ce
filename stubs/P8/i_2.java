// Stand-in for kotlinx.serialization's SerialKind (the base of every descriptor kind), under the
// short name the code uses; each kind is one shared instance named by its text.
package P8;

public class i_2 {

    private final String name;

    protected i_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
