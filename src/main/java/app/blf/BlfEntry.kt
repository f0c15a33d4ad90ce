/*
 * One parsed BLF key: position, type, type id, id and value.
 */
package app.blf

data class BlfEntry(val position: Int, val type: String, val typeId: Int, val id: String, val value: String)
