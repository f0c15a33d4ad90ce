package app.session

/**
 * The phone system's version as four numbers, parsed from "major.minor.update.build" by
 * PbxVersionParser.
 */
data class PbxVersion(
    val major: Int,
    val minor: Int,
    val update: Int,
    val build: Int,
) {
    override fun toString(): String = "$major.$minor.$update.$build"
}
