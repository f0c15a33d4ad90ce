// Stand-in for kotlinx.serialization.descriptors.SerialDescriptorImpl (the descriptor a builder
// makes; internal to the library, so not callable by name from Kotlin; kept out of its package so
// it never hides the served class): elementNames holds the element names, elementDescriptors the
// element descriptors, typeParametersDescriptors the type parameters' descriptors.
package serialization;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import P8.a_2;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.encoding.CompositeDecoder;

public final class SerialDescriptorImpl implements SerialDescriptor {

    private final String serialName;

    public final SerialKind kind;

    public final String[] elementNames;

    public final SerialDescriptor[] elementDescriptors;

    public final SerialDescriptor[] typeParametersDescriptors;

    public final List<?> annotations;

    public SerialDescriptorImpl(String serialName, SerialKind kind, SerialDescriptor[] typeParameters, a_2 builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementNames = builder.c.toArray(new String[0]);
        this.elementDescriptors = builder.d.toArray(new SerialDescriptor[0]);
        this.typeParametersDescriptors = typeParameters;
        this.annotations = builder.b;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public SerialKind getKind() {
        return kind;
    }

    @Override
    public int getElementsCount() {
        return elementNames.length;
    }

    @Override
    public String getElementName(int index) {
        return elementNames[index];
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return Collections.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return elementDescriptors[index];
    }

    @Override
    public int getElementIndex(String name) {
        int index = Arrays.asList(elementNames).indexOf(name);
        return index >= 0 ? index : CompositeDecoder.UNKNOWN_NAME;
    }

    @Override
    public boolean isElementOptional(int index) {
        return false;
    }

    @Override
    public String toString() {
        return serialName;
    }
}
