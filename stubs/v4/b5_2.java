// Stand-in for kotlinx.serialization's buildSerialDescriptor, under the short name the code
// uses: b builds a descriptor of the given name, kind and type parameters, letting the function
// add its elements to the builder first; c builds one with no elements.
package v4;

import P8.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import serialization.SerialDescriptorImpl;

public final class b5_2 {

    private b5_2() {
    }

    public static SerialDescriptor b(String serialName, SerialKind kind, SerialDescriptor[] typeParameters, Function1<? super a_2, ?> builderAction) {
        if (serialName.trim().isEmpty()) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        a_2 builder = new a_2(serialName);
        builderAction.invoke(builder);
        return new SerialDescriptorImpl(serialName, kind, typeParameters, builder);
    }

    public static SerialDescriptor c(String serialName, SerialKind kind, SerialDescriptor[] typeParameters) {
        return b(serialName, kind, typeParameters, builder -> Unit.INSTANCE);
    }
}
