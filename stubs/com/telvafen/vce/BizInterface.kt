// Stand-in for com.telvafen.vce.BizInterface, the entry point of the native SIP engine library
// (not available here), and for the native side of Line (Line's JNI entry points call the
// functions at the end of this object). No .so is loaded and no SIP goes over the network: it keeps
// the settings the app pushes before sipInitialize, the registered engine listener and the lines
// it creates, each under its own handle. A line created while the engine runs is reported
// connected and registered to its ILineListener (posted on the main looper, after the caller has
// attached its handlers); sipShutdown reports every line unregistered and drops them. A line
// places a call as a Call that starts dialing (reported to the call's listener) and is kept in
// [calls]; the far end is the host: [receiveCall] brings a call in on the line, ringing, as the
// engine's newCall. The phone system's side of the SIP calls (the phone-system stand-in) hears of
// each call placed and each call sent on to another number through [sipSides].
package com.telvafen.vce

import android.os.Handler
import android.os.Looper

object BizInterface {
    /** The audio codecs the engine supports, ids as the app stores them. */
    private val supportedCodecs = arrayOf(
        "opus/48000/2", "G729/8000/1", "GSM/8000/1", "PCMA/8000/1",
        "PCMU/8000/1", "G722/16000/1", "speex/8000/1", "iLBC/8000/1",
    )

    /** A line the engine keeps: its listener and the configuration the app set. */
    private class LineEntry(val line: Line, val listener: ILineListener) {
        var configuration: LineCfg? = null
    }

    private val lines = LinkedHashMap<Long, LineEntry>()
    private var nextHandle = 1L
    private val m_calls = ArrayList<Call>()

    /** Every call placed or received on a line, oldest first. */
    @JvmStatic val calls: List<Call> @Synchronized get() = m_calls.toList()

    private var m_isLibraryLoaded = false
    @JvmStatic val isLibraryLoaded get() = m_isLibraryLoaded
    private var m_isInitialized = false
    @JvmStatic val isInitialized get() = m_isInitialized
    private var m_engineListener: IEngineListener? = null
    @JvmStatic val engineListener: IEngineListener? get() = m_engineListener
    private var m_userAgent: String? = null
    @JvmStatic val userAgent: String? get() = m_userAgent
    private var m_sipPort = 0
    @JvmStatic val sipPort get() = m_sipPort
    private var m_echoCancellation = false
    @JvmStatic val echoCancellation get() = m_echoCancellation
    private var m_echoTailMs = 0
    @JvmStatic val echoTailMs get() = m_echoTailMs
    private var m_audioSubsystem: String? = null
    @JvmStatic val audioSubsystem: String? get() = m_audioSubsystem
    private var m_vad = false
    @JvmStatic val vad get() = m_vad
    private var m_micGain = 1f
    @JvmStatic val micGain get() = m_micGain
    private var m_videoEnabled = false
    @JvmStatic val videoEnabled get() = m_videoEnabled
    private var m_encoderFramesPerSec = 0
    @JvmStatic val encoderFramesPerSec get() = m_encoderFramesPerSec
    private var m_encoderBandwidth = 0
    @JvmStatic val encoderBandwidth get() = m_encoderBandwidth
    private var m_encoderWidth = 0
    @JvmStatic val encoderWidth get() = m_encoderWidth
    private var m_encoderHeight = 0
    @JvmStatic val encoderHeight get() = m_encoderHeight
    private var m_logging = false
    @JvmStatic val logging get() = m_logging
    private var m_playBusyTone = false
    @JvmStatic val playBusyTone get() = m_playBusyTone
    private var m_tunnelOnly = false
    @JvmStatic val tunnelOnly get() = m_tunnelOnly
    private var m_tunnelTracing = false
    @JvmStatic val tunnelTracing get() = m_tunnelTracing
    private var m_vceTracing = false
    @JvmStatic val vceTracing get() = m_vceTracing
    private var m_logoImage: IntArray? = null
    @JvmStatic val logoImage: IntArray? get() = m_logoImage
    private var m_logoWidth = 0
    @JvmStatic val logoWidth get() = m_logoWidth
    private var m_logoHeight = 0
    @JvmStatic val logoHeight get() = m_logoHeight
    private var m_disableOMXMediaCodec = false
    @JvmStatic val disableOMXMediaCodec get() = m_disableOMXMediaCodec
    private var m_rotateIn = 0
    @JvmStatic val rotateIn get() = m_rotateIn
    private var m_rotateOut = 0
    @JvmStatic val rotateOut get() = m_rotateOut
    private var m_videoCodecs: Array<String> = emptyArray()
    @JvmStatic val videoCodecs: Array<String> get() = m_videoCodecs
    private var m_videoEncodeEnabled = false
    @JvmStatic val videoEncodeEnabled get() = m_videoEncodeEnabled
    private var m_videoDecodeEnabled = false
    @JvmStatic val videoDecodeEnabled get() = m_videoDecodeEnabled
    private var m_certAuthorityListFileName: String? = null
    @JvmStatic val certAuthorityListFileName: String? get() = m_certAuthorityListFileName
    private var m_screenRotation = 0
    @JvmStatic val screenRotation get() = m_screenRotation

    /** Nothing to load: the engine here is this class. */
    @JvmStatic
    fun loadLibrary() {
        m_isLibraryLoaded = true
    }

    @JvmStatic
    @Synchronized
    fun sipInitialize(): Boolean {
        m_isLibraryLoaded = true
        m_isInitialized = true
        return true
    }

    /** Stops the engine; its lines are reported unregistered and dropped. */
    @JvmStatic
    fun sipShutdown(): Boolean {
        val dropped: List<ILineListener>
        synchronized(this) {
            if (!isInitialized) return false
            m_isInitialized = false
            dropped = lines.values.map { it.listener }
            lines.clear()
        }
        for (listener in dropped) {
            post {
                listener.unregistered(0)
                listener.onConnectionStateChange(false)
            }
        }
        return true
    }

    @JvmStatic
    @Synchronized
    fun registerEngineListener(listener: IEngineListener?) {
        m_engineListener = listener
    }

    /** Gives a new line, or null while the engine is not initialised. */
    @JvmStatic
    fun createLine(listener: ILineListener): Line? {
        val line: Line
        synchronized(this) {
            if (!isInitialized) return null
            val handle = nextHandle++
            line = Line(handle)
            lines[handle] = LineEntry(line, listener)
        }
        post {
            if (isLineAlive(line)) {
                listener.onConnectionStateChange(true)
                listener.registered()
            }
        }
        return line
    }

    @JvmStatic
    @Synchronized
    fun isLineAlive(line: Line): Boolean = lines.values.any { it.line === line }

    @JvmStatic
    fun getSupportedCodecs(): Array<String> = supportedCodecs.copyOf()

    @JvmStatic
    fun setGlobalUserAgent(userAgent: String?) {
        m_userAgent = userAgent
    }

    @JvmStatic
    fun setSipPort(port: Int) {
        m_sipPort = port
    }

    @JvmStatic
    fun setEchoCancellation(enabled: Boolean, tailMs: Int) {
        m_echoCancellation = enabled
        m_echoTailMs = tailMs
    }

    @JvmStatic
    fun setAudioSubsystem(subsystem: String?) {
        m_audioSubsystem = subsystem
    }

    @JvmStatic
    fun setVad(enabled: Boolean) {
        m_vad = enabled
    }

    @JvmStatic
    fun setMicGain(gain: Float) {
        m_micGain = gain
    }

    @JvmStatic
    fun setVideoEnabled(enabled: Boolean) {
        m_videoEnabled = enabled
    }

    @JvmStatic
    fun setEncoderFramesPerSec(fps: Int) {
        m_encoderFramesPerSec = fps
    }

    @JvmStatic
    fun setEncoderBandwidth(bitsPerSec: Int) {
        m_encoderBandwidth = bitsPerSec
    }

    @JvmStatic
    fun setEncoderResolution(width: Int, height: Int) {
        m_encoderWidth = width
        m_encoderHeight = height
    }

    @JvmStatic
    fun setLogging(enabled: Boolean) {
        m_logging = enabled
    }

    @JvmStatic
    fun setPlayBusyTone(enabled: Boolean) {
        m_playBusyTone = enabled
    }

    @JvmStatic
    fun useTunnelOnly(enabled: Boolean) {
        m_tunnelOnly = enabled
    }

    @JvmStatic
    fun enableTunnelTracing(enabled: Boolean) {
        m_tunnelTracing = enabled
    }

    @JvmStatic
    fun enableVceTracing(enabled: Boolean) {
        m_vceTracing = enabled
    }

    @JvmStatic
    fun setLogoImage(pixels: IntArray, width: Int, height: Int) {
        m_logoImage = pixels.copyOf()
        m_logoWidth = width
        m_logoHeight = height
    }

    @JvmStatic
    fun setHardwareParams(disableOMXMediaCodec: Boolean, rotateIn: Int, rotateOut: Int) {
        m_disableOMXMediaCodec = disableOMXMediaCodec
        m_rotateIn = rotateIn
        m_rotateOut = rotateOut
    }

    @JvmStatic
    fun setVideoCodecs(codecs: Array<String>, encodeEnabled: Boolean, decodeEnabled: Boolean) {
        m_videoCodecs = codecs.copyOf()
        m_videoEncodeEnabled = encodeEnabled
        m_videoDecodeEnabled = decodeEnabled
    }

    @JvmStatic
    fun setCertAuthorityListFileName(fileName: String?) {
        m_certAuthorityListFileName = fileName
    }

    @JvmStatic
    fun setScreenRotation(rotation: Int) {
        m_screenRotation = rotation
    }

    /** The phone system's side of the calls: what it hears of the calls the engine places or sends on. */
    interface SipSide {
        /** A call was placed to [number]. */
        fun called(number: String)

        /** The call with [caller] was sent on (diverted or transferred) to [number]. */
        fun sentOn(caller: String, number: String)
    }

    @JvmStatic
    val sipSides = java.util.concurrent.CopyOnWriteArrayList<SipSide>()

    @JvmStatic
    fun sentOn(caller: String, number: String) = sipSides.forEach { it.sentOn(caller, number) }

    /**
     * The far end calls in on the newest line: a ringing call from [number] is handed to the line's
     * listener as a new call. Null when no line exists.
     */
    @JvmStatic
    fun receiveCall(number: String, displayName: String): Call? {
        val entry: LineEntry
        val call: Call
        synchronized(this) {
            entry = lines.values.lastOrNull() ?: return null
            call = Call(nextHandle++, CallInfo(number, displayName), dialogOf(number), true, null)
            m_calls.add(call)
        }
        post { entry.listener.newCall(entry.line, call) }
        return call
    }

    // The native side of Line, by the line's handle.

    @JvmStatic
    fun makeCallJNI(handle: Long, uri: String, listener: ICallListener?): Call? {
        val call: Call
        synchronized(this) {
            if (!lines.containsKey(handle)) return null
            call = Call(nextHandle++, CallInfo(uri, ""), dialogOf(uri), false, listener)
            m_calls.add(call)
        }
        sipSides.forEach { it.called(uri) }
        post { if (!call.isEnded) listener?.dialing(call) }
        return call
    }

    @JvmStatic
    fun makePickupCallJNI(handle: Long, uri: String, replacesCallId: String, listener: ICallListener?): Call? =
        makeCallJNI(handle, uri, listener)?.also { it.setReplaces(replacesCallId) }

    @JvmStatic
    @Synchronized
    fun freeLineSetHandle(handle: Long) {
        lines.remove(handle)
    }

    @JvmStatic
    @Synchronized
    fun isConnectedJNI(handle: Long): Boolean = isInitialized && lines.containsKey(handle)

    @JvmStatic
    fun registerJni(handle: Long) {
        val entry = synchronized(this) { lines[handle] } ?: return
        post { entry.listener.registered() }
    }

    @JvmStatic
    fun unregisterJni(handle: Long) {
        val entry = synchronized(this) { lines[handle] } ?: return
        post { entry.listener.unregistered(0) }
    }

    /** No tunnel: the media go direct. */
    @JvmStatic
    fun getTunnelStateJni(handle: Long): TunnelState = TunnelState(false, false, MediaMode(true, true))

    @JvmStatic
    @Synchronized
    fun setConfigurationJNI(handle: Long, configuration: LineCfg?) {
        lines[handle]?.configuration = configuration
    }

    /** Drops another device's call: accepted while the line exists, then reported by its call id. */
    @JvmStatic
    fun dropForeignCallJNI(handle: Long, replacesCallId: String, method: Int): Boolean {
        val entry = synchronized(this) { lines[handle] } ?: return false
        post { entry.listener.callControlListener(entry.line, replacesCallId) }
        return true
    }

    @JvmStatic
    @Synchronized
    fun divertForeignCallJNI(handle: Long, replacesCallId: String, uri: String): Boolean = lines.containsKey(handle)

    private fun dialogOf(number: String) = SipDialogIdentifier("$number-$nextHandle", "from", "to")

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
