package car

/** The car's recents screen: its rows' pictures come through [images] (ActionLambda). */
class RecentsScreenModel(val images: CarImageLoader)
