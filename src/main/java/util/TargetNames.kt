package util

/**
 * Names the camera outputs in a target mask (1 preview, 2 video capture, 4 image capture) for
 * log lines, e.g. 3 gives "PREVIEW|VIDEO_CAPTURE"; bits with no name are given as a number.
 */
object TargetNames {
    @JvmStatic
    fun describe(targets: Int): String {
        val names = ArrayList<String>()
        if (targets and 1 != 0) names.add("PREVIEW")
        if (targets and 2 != 0) names.add("VIDEO_CAPTURE")
        if (targets and 4 != 0) names.add("IMAGE_CAPTURE")
        val rest = targets and 7.inv()
        if (rest != 0) names.add(rest.toString())
        return names.joinToString("|")
    }
}
