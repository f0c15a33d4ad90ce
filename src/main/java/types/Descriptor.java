/*
 * Declares queries for a descriptor's name, owner Kind, nullability, inline flag, arity,
 * annotations, and its arguments and parameter names by index.
 */
package types;

import java.util.List;

import app.shared.Kind;

public interface Descriptor {


    Kind getOwner();

    List getArguments(int index);

    boolean isNullable();

    int getArity();

    String getName();

    String getParameterName(int index);

    List getAnnotations();

    int indexOf(String string);

    boolean isInline();

    Descriptor getArgument(int index);
}
