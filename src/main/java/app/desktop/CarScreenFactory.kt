package app.desktop

import androidx.car.app.CarContext
import androidx.car.app.Screen

/**
 * Builds the first screen of a car session (the tabbed home screen) for the session's car
 * context. The call scope's holder for the car session provides it.
 */
interface CarScreenFactory {
    fun call(carContext: CarContext): Screen
}
