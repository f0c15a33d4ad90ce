package app.dialog

/**
 * Two values kept together for the class that built it; [kind] tells which caller it serves.
 * Kind 16 is MessageView's view pair: [first] the image and [second] the title.
 */
class ConferenceFunction(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?)
