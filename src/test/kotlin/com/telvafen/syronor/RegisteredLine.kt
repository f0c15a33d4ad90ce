package com.telvafen.syronor

import app.call.SipCallManager
import app.call2.TelephonyRegistrar
import app.desktop.AppComponent
import app.desktop.Provisioning
import app.session.LoggedInProgram.Companion.idleUntil
import app.telephony.VceEngine

/** Provisions a local PBX account (no phone-system server) as the active profile, turns registration on and waits for the SIP engine's registered line. */
fun registerLine(component: AppComponent): VceEngine {
    val xml = "<TelvafenProvision><EXTGUID>guid-100</EXTGUID><Extension>100</Extension><AuthID>100</AuthID><AuthPass>secret</AuthPass>" +
        "<PBXLocalAddr>127.0.0.1</PBXLocalAddr><PBXSipPort>5060</PBXSipPort></TelvafenProvision>"
    (component.networkMonitorProvider.get() as Provisioning).load(xml, true, null).subscribe()
    idleUntil { (component.profileRegistryProvider.get() as ProfileRegistry).activeProfile != null }
    (component.telephonyRegistrarProvider.get() as TelephonyRegistrar).enableRegistration(true).subscribe()
    val engine = (component.sipEngineProvider.get() as SipCallManager).vceEngine
    idleUntil { engine.runningLine != null && engine.registered }
    return engine
}
