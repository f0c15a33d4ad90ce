package app.callhistory;

/**
 * Supplies the text a confirmation dialog shows.
 */
public interface ConfirmDialogText {
  String getConfirmText();
}
