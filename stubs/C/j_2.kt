// Stand-in for androidx.core.os.BundleKt (AndroidX core-ktx, served only from Google's repository)
// under the short name the chat and contact screens call it by: a() is bundleOf, a Bundle from
// key/value pairs (see androidx.core.os.bundleOf in these stand-ins).
package C

import android.os.Bundle
import androidx.core.os.bundleOf

object j_2 {
    @JvmStatic
    fun a(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
