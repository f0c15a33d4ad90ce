// Stand-in for com.telvafen.vce.IEngineListener of the native SIP engine library (not available
// here): the engine-wide callback the app registers through BizInterface.registerEngineListener.
package com.telvafen.vce;

public interface IEngineListener {
    /** The engine asks the app to provision again from the given url. */
    void needProvision(String url);
}
