package app.desktop;

/**
 * Holds one ProviderFactory reference; the field is final and set once.
 */
public final class ComponentHolderH {

    public final ProviderFactory component;

    public ComponentHolderH(ProviderFactory component) {
        this.component = component;
    }
}
