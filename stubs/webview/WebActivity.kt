// Stand-in for the web view activity whose html body dialog the shared listener builds (not in this
// tree): an Activity, used as the dialog's context.
package webview

import android.app.Activity

open class WebActivity : Activity()
