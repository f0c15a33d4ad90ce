package app.database.invalidation

/**
 * The name the BLF panel's list step (MultiFunction kind 24) gives [ContactSearchTask]: its kind 1
 * joins the panel's rows with the parking slots; one class under two names.
 */
typealias BlfCombiner = ContactSearchTask
