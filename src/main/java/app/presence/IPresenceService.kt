package app.presence

/** The team presence service as the screens and the component hold it (PresenceService). */
interface IPresenceService
