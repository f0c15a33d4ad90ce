/*
 * Declares an abstract Kind subclass with no members, extended by CollectionKind.
 */
package types;

import app.shared.Kind;

public abstract class CollectionKindBase extends Kind {

}
