// Stand-in for kotlinx.serialization's EnumDescriptor, under the short name the code uses: a
// descriptor of the enum kind sized to the number of enum values, each added as an element.
package R8;

import kotlinx.serialization.descriptors.SerialKind;

public final class u_2 extends S_2 {

    public u_2(int elementsCount) {
        super("kotlin.Enum", elementsCount);
    }

    @Override
    public SerialKind getKind() {
        return SerialKind.ENUM.INSTANCE;
    }
}
