/*
 * Defines four distinct, stateless visibility kinds: public, private, protected and internal, each
 * shared through a static field.
 */
package types;

public final class ModifierKind extends ModifierKindBase {

    public static final ModifierKind PUBLIC_MOD = new ModifierKind();
    public static final ModifierKind PRIVATE_MOD = new ModifierKind();
    public static final ModifierKind PROTECTED_MOD = new ModifierKind();
    public static final ModifierKind INTERNAL_MOD = new ModifierKind();
}
