package app.desktop;

/**
 * Holds one ProviderFactory reference; the field is final and set once.
 */
public final class ComponentHolderI {

    public final ProviderFactory component;

    public ComponentHolderI(ProviderFactory component) {
        this.component = component;
    }
}
