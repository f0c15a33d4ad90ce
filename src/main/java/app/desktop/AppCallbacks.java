/*
 * Abstract base that gathers the callback and component interfaces of many features into one type.
 */
package app.desktop;

import app.assistant.BootComponent;
import app.call2.ComponentBase;
import app.media2.MediaComponent;
import app.sync2.SyncCallbacks;
import app.telephony.TelephonyCallbacks;
import internal.FwCallbacks;
import managers.LifecycleHook;
import managers.ScopeListener;
import org.pjsip.PjCameraReader;
import services.ServiceCallbacks;

/**
 * It declares no members, so concrete subclasses must supply every abstract method of these
 * interfaces.
 */
public abstract class AppCallbacks implements SyncCallbacks, TelephonyCallbacks, AppComponentBase, FragmentLifecycle, FragmentEvents, BootComponent, MediaComponent, ComponentBase, ServiceCallbacks, LifecycleHook, ScopeListener, FwCallbacks, PjCameraReader.a_2
{
}
