package app.accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.rx2.ContentInfoCompatHolder

/**
 * The platform node provider that a compat node provider (ContentInfoCompatHolder kind 1) hands to
 * the framework: each lookup and action is passed on to it, and its wrapped nodes are unwrapped.
 */
class NodeProviderBridge(private val provider: ContentInfoCompatHolder) : AccessibilityNodeProvider() {

    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        provider.nodeInfo(virtualViewId)?.unwrap()

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        provider.performAction(virtualViewId, action, arguments)

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = provider.focusedNodeInfo(focus)?.unwrap()
}
