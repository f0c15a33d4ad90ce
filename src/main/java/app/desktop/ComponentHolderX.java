package app.desktop;

/**
 * Holds a single SwitchingProvider reference and has no behaviour of its own.
 */
public final class ComponentHolderX {
    public final SwitchingProvider component;

    public ComponentHolderX(SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }
}
