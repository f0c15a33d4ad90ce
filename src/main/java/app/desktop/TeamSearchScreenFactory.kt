package app.desktop

import androidx.car.app.CarContext
import app.car.TeamSearchScreen

/** Builds the team search screen that the team tab's search action pushes. */
interface TeamSearchScreenFactory {
    fun call(carContext: CarContext): TeamSearchScreen
}
