package com.telvafen.vce.audio

import android.os.Looper
import androidx.annotation.Keep

@Keep
class NativeLooper {

  companion object {
    @JvmStatic
    private fun setupMainLooperImpl() = NativeAudio.setupMainLooper()
    @JvmStatic
    private fun destroyMainLooperImpl() = NativeAudio.destroyMainLooper()

    /**
     * Call this before any native code that relies on the main looper. Only the main thread may
     * call it.
     */
    fun createMainLooper() {
      // Sanity check on that we are actually on the main thread
      if (Looper.getMainLooper() != Looper.myLooper())
        throw AssertionError("must be run on the main thread")
      setupMainLooperImpl()
    }

    /**
     * This also throws if called off the main thread, so the native teardown stays on the thread
     * that did the setup.
     */
    fun destroyMainLooper() {
      // Sanity check on that we are actually on the main thread
      if (Looper.getMainLooper() != Looper.myLooper())
        throw AssertionError("must be run on the main thread")
      destroyMainLooperImpl()
    }
  }
}
