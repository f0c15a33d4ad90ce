/*
 * Only stores the SwitchingProvider it is constructed with; nothing else.
 */
package app.desktop;

public final class ComponentHolderD {

    public final SwitchingProvider component;

    public ComponentHolderD(SwitchingProvider component) {
        this.component = component;
    }
}
