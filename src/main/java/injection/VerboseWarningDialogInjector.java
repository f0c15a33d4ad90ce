package injection;

/**
 * Marker interface with no members: an entry point that the fragment component (app.desktop.FragmentComponent)
 * implements; fragments cast their component to it before injecting their members.
 */
public interface VerboseWarningDialogInjector {
}
