/*
 * Defines two distinct, stateless kinds, ANY_TYPE and NOTHING_TYPE.
 */
package types;

public final class SimpleKind extends SimpleKindBase {

    public static final SimpleKind ANY_TYPE=new SimpleKind();
    public static final SimpleKind NOTHING_TYPE=new SimpleKind();
}
