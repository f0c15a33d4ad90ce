package u2

import java.io.Serializable

/**
 * Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback (AndroidX, served
 * only from Google's repository) under the name the code gives it: told the result code of a
 * profile install, with its data, and of diagnostics found on the way.
 */
interface InstallerCallback {
    fun onResult(code: Int, data: Serializable?)

    fun onDiagnostic()
}
