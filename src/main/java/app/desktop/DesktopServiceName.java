/*
 * One constant service name: a fixed prefix joined to DesktopService.
 */
package app.desktop;

public abstract class DesktopServiceName {
    public static final String desktopServiceName = "Dialpoint.".concat("DesktopService");
}
