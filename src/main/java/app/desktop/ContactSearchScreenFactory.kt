package app.desktop

import androidx.car.app.CarContext
import app.car.ContactSearchScreen

/** Builds the contact search screen that the contacts tab's search action pushes. */
interface ContactSearchScreenFactory {
    fun call(carContext: CarContext): ContactSearchScreen
}
