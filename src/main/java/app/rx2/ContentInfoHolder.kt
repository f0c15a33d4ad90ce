package app.rx2

/**
 * Holds a platform content object (a ContentInfo wrapper or an InputContentInfo) for the code
 * that passes committed or received content along; [value] is the held object.
 */
class ContentInfoHolder(@JvmField val value: Any?)
