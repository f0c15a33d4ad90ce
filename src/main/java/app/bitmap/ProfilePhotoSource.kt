package app.bitmap

/**
 * What the profile photo service is known by to the parts that hold it beside the engine's
 * services; it adds no members of its own.
 */
interface ProfilePhotoSource
