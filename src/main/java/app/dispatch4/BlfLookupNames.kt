package app.dispatch4

/** The BLF service's source of the extension's forwarding profiles (DispatchCallable kind 1). */
internal val app.blf.BlfService.profileSource: app.callflow.PresenceRepository get() = fwProfileService

/** The forwarding profiles of the current presence status, as they change. */
internal fun app.callflow.PresenceRepository.observe(): io.reactivex.rxjava3.core.Observable<List<app.callflow.ForwardingProfile2>> = observePresence()

/** The session feature the contact lookup is started with (the lookup's contact flag). */
internal val app.callflow.ForwardState.enabled: Boolean get() = contactFlag
