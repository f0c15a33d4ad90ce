/*
 * Confirmation handler: when the user accepts, it asks the settings fragment to restart the app
 * with reason "theme".
 */
package com.telvafen.syronor;

class ThemeRestartListener extends DialogHelper.OnYesNo {
    final private SettingsAndroidFragment fragment;

    ThemeRestartListener(SettingsAndroidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onYes() {
        fragment.restartApp("theme");
    }
}
