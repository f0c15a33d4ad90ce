package com.telvafen.syronor;

import com.telvafen.vce.IEngineListener;

public class EngineListener implements IEngineListener {
    private final static String TAG = Global.tag("EngineListener");

    @Override
    public void needProvision(String url) {
        // Runs as a queued task rather than on the engine's calling thread.
        Biz.Instance.enqueueTask(() -> {
            Log.i(TAG, "got needProvision url " + url);

            // Re-provision from the given url, passing null as login info
            Biz.Instance.reprovision(url, null, false);
        });
    }
}
