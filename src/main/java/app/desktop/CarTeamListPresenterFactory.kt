package app.desktop

import app.car.CarPictureService
import app.car.CarTeamListPresenter

/** Builds the team tab's presenter over the home screen's picture service. */
interface CarTeamListPresenterFactory {
    fun init(carPictureService: CarPictureService): CarTeamListPresenter
}
