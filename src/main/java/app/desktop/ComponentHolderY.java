package app.desktop;

/**
 * Holds a single SwitchingProvider reference and has no behaviour of its own.
 */
public final class ComponentHolderY {
    public final SwitchingProvider component;


    public ComponentHolderY(SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }
}
