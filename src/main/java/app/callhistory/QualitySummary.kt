/*
 * Pairs the summary and score strings that buildQualityReport builds for one call.
 */
package app.callhistory

data class QualitySummary(
    val summary: String,
    val score: String
) {
    override fun toString(): String = "QualityReport(summary=" + summary + ", score=" + score + ")"
}
