package app.desktop;

/**
 * Holds one SwitchingProvider reference; the field is final and set once.
 */
public final class ComponentHolderA {

    public final SwitchingProvider component;

    public ComponentHolderA(SwitchingProvider component) {
        this.component = component;
    }
}
