/*
 * Only stores the SwitchingProvider it is constructed with; nothing else.
 */
package app.desktop;

public final class ComponentHolderF {

    public final SwitchingProvider component;

    public ComponentHolderF(SwitchingProvider component) {
        this.component = component;
    }
}
