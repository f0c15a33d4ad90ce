package app.desktop;

/**
 * Holds one SwitchingProvider reference; the field is final and set once.
 */
public final class ComponentHolderC {

    public final SwitchingProvider component;

    public ComponentHolderC(SwitchingProvider component) {
        this.component = component;
    }
}
