// Stand-in for kotlinx.serialization's JsonNames annotation (alternative names of a property or
// enum value when decoding), under the short name the code uses: names gives them.
package S8;

public interface s_2 {

    String[] names();
}
