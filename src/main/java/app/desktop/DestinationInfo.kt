/*
 * Describes one navigation destination: its id, text form and label.
 */
package app.desktop

data class DestinationInfo(val id: Int, val info: String, val label: String)
