// Stand-in for ML Kit's library identity (the sdkinternal library version info, Google's ML Kit, not
// served here) under the name the code gives it: the library name that usage logs report.
package shared

class LibraryInfo private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun of(name: String): LibraryInfo = LibraryInfo(name)
    }
}
