// Stand-in for kotlinx.serialization.internal.EnumDescriptor (internal to the library, so not
// callable by name from Kotlin; kept out of its package so it never hides the served class): a descriptor of the
// enum kind sized to the number of enum values, each added as an element.
package serialization;

import kotlinx.serialization.descriptors.SerialKind;

public final class EnumDescriptor extends PluginGeneratedSerialDescriptor {

    public EnumDescriptor(int elementsCount) {
        super("kotlin.Enum", elementsCount);
    }

    @Override
    public SerialKind getKind() {
        return SerialKind.ENUM.INSTANCE;
    }
}
