package app.desktop;

/**
 * Holds one SwitchingProvider reference; the field is final and set once.
 */
public final class ComponentHolderB {

    public final SwitchingProvider component;

    public ComponentHolderB(SwitchingProvider component) {
        this.component = component;
    }
}
