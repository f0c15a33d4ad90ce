/*
 * Declares an abstract Kind subclass with no members, extended by ModifierKind.
 */
package types;

import app.shared.Kind;

public abstract class ModifierKindBase extends Kind {

}
