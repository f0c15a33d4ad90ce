package car

/** The car's contacts screen: its rows' pictures come through [images] (ActionLambda). */
class ContactsScreenModel(val images: CarImageLoader)
