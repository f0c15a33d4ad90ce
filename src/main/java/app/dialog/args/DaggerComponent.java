/*
 * Declares an empty interface with no members.
 */
package app.dialog.args;

public interface DaggerComponent {
}
