package car

/** The car's group screen: its rows' pictures come through [images] (ActionLambda). */
class GroupScreenModel(val images: CarImageLoader)
