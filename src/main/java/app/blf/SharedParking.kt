/*
 * A BLF target for a shared parking slot, by number and name.
 */
package app.blf

data class SharedParking(val number: String, val name: String) : BlfTarget
