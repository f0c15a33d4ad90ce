package app.profiles;

/**
 * Marker interface with no members: the entry point of the profiles dialog, which the fragment
 * component (app.desktop.FragmentComponent) implements; InjectableDialog casts its component to it
 * before injecting the dialog's members.
 */
public interface ProfilesDialogInjector {
}
