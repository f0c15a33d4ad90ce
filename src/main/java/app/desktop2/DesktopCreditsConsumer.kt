/*
 * Reacts to a credits request on the desktop; the kind decides what happens. Both branches cast
 * the mapping's secondary target to DesktopFragmented, so that target must be one, or the cast
 * throws. Kind 0 swaps the licenses fragment into the content frame, and any other kind launches
 * CreditsActivity.
 */
package app.desktop2

import android.content.Intent
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.desktop.CreditsActivity
import io.reactivex.rxjava3.functions.Consumer
import nav.ActionDirections
import routing.DestinationMapping

/**
 * Kind 0 opens the third-party licenses screen, any other kind starts [CreditsActivity].
 */
class DesktopCreditsConsumer(
    private val mapping: DestinationMapping,
    private val kind: Int,
) : Consumer<Unit> {

    override fun accept(it: Unit) {
        when (kind) {
            0 -> {
                val fragmented = mapping.secondary as DesktopFragmented
                with(fragmented) {
                    // Skips the replace when that fragment is already shown, so repeated requests
                    // do not replace it with a new copy.
                    if (!containsFragment(R.id.third_party_licenses_fragment)) {
                        DesktopFragmented.replaceFragment(
                            this,
                            contentFrame(),
                            ActionDirections(2131362919),
                        )
                    }
                }
            }
            else -> {
                val fragmented = mapping.secondary as DesktopFragmented
                fragmented.startActivity(
                    Intent(
                        fragmented,
                        CreditsActivity::class.java
                    )
                )
            }
        }
    }
}
