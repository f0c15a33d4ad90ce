package app.desktop

import app.car.CarCallHistoryPresenter
import app.car.CarPictureService

/** Builds the recents tab's presenter over the home screen's picture service. */
interface CarCallHistoryPresenterFactory {
    fun init(carPictureService: CarPictureService): CarCallHistoryPresenter
}
