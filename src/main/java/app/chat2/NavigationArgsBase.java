/*
 * Requires every concrete subclass to define hashCode instead of inheriting Object's.
 */
package app.chat2;

public abstract class NavigationArgsBase
{
    @Override
    public abstract int hashCode();
}
