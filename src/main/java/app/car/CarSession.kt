/*
 * Car app session that asks its CarScreenFactory for the starting screen, passing the session's
 * car context.
 */
package app.car

import android.content.Intent
import androidx.car.app.Screen
import androidx.car.app.Session
import app.desktop.CarScreenFactory

class CarSession(private val carScreenFactory: CarScreenFactory) : Session() {

    override fun onCreateScreen(intent: Intent): Screen = carScreenFactory.call(carContext)
}
