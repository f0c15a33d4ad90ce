package com.telvafen.syronor.dialer;

/**
 * Marker interface with no members: the entry point of the audio route dialog, which the fragment
 * component (app.desktop.FragmentComponent) implements; InjectableDialog casts its component to it
 * before injecting the dialog's logger.
 */
public interface RouteDialogInjector {
}
