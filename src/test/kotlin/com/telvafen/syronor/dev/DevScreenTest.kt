package com.telvafen.syronor.dev

import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.work.WorkManager
import com.google.android.material.slider.Slider
import com.google.firebase.messaging.FirebaseMessaging
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.assertOnScreen
import com.telvafen.syronor.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.session.LoggedInProgram.Companion.idleUntil
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DevScreenTest {
    private val screens = LauncherScreens.start()

    @After
    fun tearDown() = screens.stop()

    /**
     * The drawer's about item opens the about dialog; the seventh click on its title opens the
     * developer screen.
     */
    private fun openDevScreen(): DevFragment {
        val launcher = screens.launcher
        LauncherScreens.openDrawer(launcher)
        val rows = ArrayList<View>()
        launcher.findViewById<View>(R.id.navigationView)!!.findViewsWithText(rows, "Voice testing", View.FIND_VIEWS_WITH_TEXT)
        tap(rows.single())
        ShadowLooper.idleMainLooper()
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleView)!!
        repeat(6) { tap(title) }
        ShadowLooper.idleMainLooper()
        assertTrue(launcher.navController().currentDestination?.id != R.id.devFragment)
        tap(title)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.devFragment, launcher.navController().currentDestination?.id)
        return screens.current() as DevFragment
    }

    /** The developer screen's toggles show the stored developer settings. */
    @Test
    fun aboutTitleOpensDeveloperToggles() {
        val dev = openDevScreen()
        val aec = dev.binding.aecSwitch as CompoundButton
        assertOnScreen(aec)
        assertOnScreen(dev.binding.vp8Switch)
    }

    /**
     * Each control saves its setting: the picked audio preset (a field that takes no typing) its
     * audio parameters, the moved jitter-buffer slider its maximum, the update button the
     * notifications switch's state and the telecom switch the telecom API.
     */
    @Test
    fun theControlsSaveTheirSettings() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // a phone whose telecom API is off
        prefs.edit().putBoolean("settings.use_telecom_api", false).commit()
        val dev = openDevScreen()
        // the preset field takes no typing (keys, a soft keyboard's "16"), as an exposed dropdown menu;
        // touched, it drops down every preset; the user picks the 16 kHz one
        val preset = dev.editTextAutoComplete!!
        idleUntil { preset.text.isNotEmpty() }
        val shown = preset.text.toString()
        for (key in intArrayOf(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_6)) {
            preset.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            preset.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        preset.onCreateInputConnection(EditorInfo())?.run { setSelection(0, preset.length()); commitText("16", 1) }
        assertEquals(shown, preset.text.toString())
        touch(preset)
        idleUntil { preset.isPopupShowing }
        val dropdown = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        assertOnScreen(dropdown)
        assertEquals(listOf("Hardware based", "16kHz/320samples/20ms"), LauncherScreens.texts(dropdown))
        dropdown.performItemClick(dropdown.getChildAt(1), 1, 1)
        idleUntil { prefs.getInt("settings.audio.frames_per_burst", 0) == 320 && prefs.getInt("settings.audio.sample_rate", 0) == 16000 }
        // the jitter-buffer slider, showing the stored 360 ms, dragged to its end (1000 ms) and let go
        val slider = dev.binding.audioLevelSlider
        idleUntil { slider.value == 360f }
        dragToEnd(slider)
        idleUntil { prefs.getInt("settings.audio.max_jb_size", -1) == 1000 }
        // the notifications switch, then the update button that stores it
        tap(dev.binding.notificationsSwitch)
        tap(dev.binding.updateButton)
        idleUntil { prefs.getBoolean("settings.dev.notifications", false) }
        // the telecom switch turns the telecom API on with the core telecom library
        val telecom = dev.binding.DiagnosticServicesButton
        tap(telecom)
        idleUntil { prefs.getBoolean("settings.use_telecom_api", false) && prefs.getBoolean("settings.use_core_telecom_lib", false) }
        assertTrue(telecom.isChecked)
    }

    /**
     * The push subscriptions text lists this phone's subscription, the renewal minutes field
     * stores a typed number (0 as 1 minute), and the logging threshold slider shows the stored
     * 6000 µs and, dragged to its end, stores and shows 20000.
     */
    @Test
    fun theMinutesSubscriptionsAndThresholdControlsWork() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val dev = openDevScreen()
        val subscriptions = dev.binding.pushSubscriptionsText
        idleUntil { subscriptions.text.contains(FirebaseMessaging.getInstance().token.result) }
        assertOnScreen(subscriptions)
        val minutes = dev.binding.refreshIntervalEditJobScheduler
        idleUntil { minutes.text.toString() == "1440" }
        tap(minutes)
        minutes.setText("30")
        idleUntil { prefs.getInt("settings.push.schedule_refresh_minutes", 0) == 30 }
        minutes.setText("0")
        idleUntil { prefs.getInt("settings.push.schedule_refresh_minutes", 0) == 1 }
        val threshold = dev.binding.audioLoggingThresholdSlider
        idleUntil { threshold.value == 6000f }
        dragToEnd(threshold)
        idleUntil { prefs.getInt("settings.dev.audio_dev.logging_threshold", -1) == 20000 }
        assertEquals(20000f, threshold.value)
        assertEquals("20000 us", dev.binding.logThresholdValueText.text.toString())
    }

    /**
     * Typed renewal minutes schedule the periodic push refresh; the push renewal switch turned off
     * cancels it.
     */
    @Test
    fun turningPushRenewalOffCancelsThePeriodicRefresh() {
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        fun refreshes() = work.getWorkInfosForUniqueWork("push_refresh_periodic").get().filter { !it.state.isFinished }
        val dev = openDevScreen()
        val minutes = dev.binding.refreshIntervalEditJobScheduler
        idleUntil { minutes.text.toString() == "1440" }
        tap(minutes)
        minutes.setText("30")
        idleUntil { refreshes().size == 1 }
        val renewal = dev.binding.updateBillingSchedulerButton
        idleUntil { renewal.isChecked }
        tap(renewal)
        idleUntil { refreshes().isEmpty() }
    }

    /** A finger's touch on [view], shown on the screen. */
    private fun touch(view: View) {
        assertOnScreen(view)
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
    }

    /** A finger drags [slider], shown on the screen, from its start to its end and lets go. */
    private fun dragToEnd(slider: Slider) {
        assertOnScreen(slider)
        val t = SystemClock.uptimeMillis()
        val y = slider.height / 2f
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.width.toFloat(), y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.width.toFloat(), y, 0))
    }
}
