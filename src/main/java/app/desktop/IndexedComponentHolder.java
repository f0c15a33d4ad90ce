/*
 * Pairs a ProviderFactory with an int index, both fixed at construction as public final fields.
 */
package app.desktop;

public final class IndexedComponentHolder {

    public final int index;
    public final ProviderFactory component;

    public IndexedComponentHolder(ProviderFactory component, int i) {
        this.index = i;
        this.component = component;
    }
}
