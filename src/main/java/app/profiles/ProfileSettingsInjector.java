package app.profiles;

/**
 * Marker interface with no members: the entry point of the profile settings screen, which the
 * fragment component (app.desktop.FragmentComponent) implements; InjectableFragment casts its
 * component to it before injecting the screen's members.
 */
public interface ProfileSettingsInjector {
}
