/*
 * Only stores the SwitchingProvider it is constructed with; nothing else.
 */
package app.desktop;

public final class ComponentHolderE {

    public final SwitchingProvider component;

    public ComponentHolderE(SwitchingProvider component) {
        this.component = component;
    }
}
