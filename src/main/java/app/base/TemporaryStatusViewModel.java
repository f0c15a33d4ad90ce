package app.base;

import androidx.lifecycle.ViewModel;

/**
 * Kept in a ViewModel so that position survives configuration changes.
 */
public final class TemporaryStatusViewModel extends ViewModel {
    public int position;
}
