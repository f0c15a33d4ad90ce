package app.desktop

/**
 * The connection factory that MyPhoneController is built with (index 27 of the component); it
 * keeps the component's factory to reach the container after construction.
 */
class MyPhoneConnectionFactory(@JvmField val component: ProviderFactory)
