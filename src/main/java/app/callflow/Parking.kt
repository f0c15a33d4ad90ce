package app.callflow

/** A parking slot as the parking service shows it: its id, its number and who waits in it (each parked call's caller). */
data class Parking(val id: Int, val number: String, val parked: List<String>)
