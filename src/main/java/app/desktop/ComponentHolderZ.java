package app.desktop;

/**
 * Holds a single SwitchingProvider reference and has no behaviour of its own.
 */
public final class ComponentHolderZ {
    public final SwitchingProvider component;


    public ComponentHolderZ(SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }
}
