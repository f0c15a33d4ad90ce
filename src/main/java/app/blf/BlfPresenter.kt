package app.blf

/**
 * The BLF panel's services as the BLF view model and search filter receive them
 * (BlfPresenterImpl).
 */
interface BlfPresenter
