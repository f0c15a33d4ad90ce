package app.callflow

/** A parking slot as the parking service shows it: its id, its number and how many calls wait in it. */
data class Parking(val id: Int, val number: String, val waitingCalls: Int)
