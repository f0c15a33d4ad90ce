package images

/**
 * The settings a new profile photo is uploaded with (ProfilePhotoService's upload step). Its
 * fields are read by that step only.
 */
class RelaySelectionConfig
