// Stand-in for kotlinx.serialization's ContextDescriptor (a descriptor tied to the class it
// describes), under the short name the code uses: everything comes from the original descriptor;
// b is the class.
package P8;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public final class b_2 implements SerialDescriptor {

    public final SerialDescriptor a;

    public final Object b;

    public b_2(SerialDescriptor original, Object kClass) {
        this.a = original;
        this.b = kClass;
    }

    @Override
    public String getSerialName() {
        return a.getSerialName() + "(" + b + ")";
    }

    @Override
    public SerialKind getKind() {
        return a.getKind();
    }

    @Override
    public int getElementsCount() {
        return a.getElementsCount();
    }

    @Override
    public String getElementName(int index) {
        return a.getElementName(index);
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return a.getElementAnnotations(index);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return a.getElementDescriptor(index);
    }

    @Override
    public int getElementIndex(String name) {
        return a.getElementIndex(name);
    }

    @Override
    public boolean isElementOptional(int index) {
        return a.isElementOptional(index);
    }
}
