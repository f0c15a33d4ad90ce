package alerts

/** The builder of the app's alert dialogs (AppCompat's AlertDialog.Builder). */
typealias AlertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder
