/*
 * Declares an abstract Kind subclass with no members, extended by SimpleKind.
 */
package types;

import app.shared.Kind;

public abstract class SimpleKindBase extends Kind {

}
