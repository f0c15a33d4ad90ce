/*
 * Confirmation handler: when the user accepts, it asks the settings fragment to restart the app
 * with reason "call_kit".
 */
package com.telvafen.syronor;

class CallKitRestartListener extends DialogHelper.OnYesNo {
    final private SettingsAndroidFragment fragment;

    CallKitRestartListener(SettingsAndroidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onYes() {
        fragment.restartApp("call_kit");
    }
}
