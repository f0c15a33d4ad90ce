package app.base;

import androidx.lifecycle.ViewModel;

/**
 * Kept in a ViewModel so that position survives configuration changes.
 */
public final class TemporaryStatusViewModel extends ViewModel {
    public int position;

    /** The position under the name the dialog's consumer reads and writes it by. */
    public int getSelectedPosition() {
        return position;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.position = selectedPosition;
    }
}
