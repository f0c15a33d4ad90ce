package app.desktop

import app.car.CarContactListPresenter
import app.car.CarPictureService

/** Builds the contacts tab's presenter over the home screen's picture service. */
interface CarContactListPresenterFactory {
    fun init(carPictureService: CarPictureService): CarContactListPresenter
}
