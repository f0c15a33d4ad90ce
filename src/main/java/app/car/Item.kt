package app.car

import androidx.car.app.model.CarIcon

/**
 * One row of a car list: title, optional second line (usually the number), picture, and what a
 * click on it does.
 */
data class Item(
    val title: String,
    val subtitle: String?,
    val image: CarIcon,
    val action: ContactAction
)
