/*
 * A Binder subclass that adds no members of its own.
 */
package app.desktop;

import android.os.Binder;

public final class ServiceBinder extends Binder {
}
