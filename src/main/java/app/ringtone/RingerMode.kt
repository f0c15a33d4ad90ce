package app.ringtone

/**
 * Who rings for an incoming call: Tcx, the app plays its own ringtone and vibration (the
 * "settings.ringtone.compatibility_mode" setting on); System, the call notification's channel
 * does.
 */
enum class RingerMode {
    Tcx,
    System,
}
