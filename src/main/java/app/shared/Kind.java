package app.shared;

/**
 * The kind of a described type (see types.Descriptor): each kind is one shared instance, told
 * apart from the others by identity.
 */
public abstract class Kind {
}
