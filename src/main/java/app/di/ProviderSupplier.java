/*
 * Extends javax.inject.Provider under a local name without adding members.
 */
package app.di;

import javax.inject.Provider;

public interface ProviderSupplier extends Provider {
}
