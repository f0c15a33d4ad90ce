/*
 * One layout-change listener class serves several views, with kind choosing how target is cast: a
 * carousel layout manager, a camera preview, a chat fragment, an emoji picker, a video player
 * fragment, or player controls for any other kind. Each branch compares new bounds with old ones
 * and reacts only to the change it cares about. It either acts at once or posts a task so the work
 * runs later on the view's queue.
 */
package ui.layout

import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import app.dispatch.PostedViewTask
import app.player.PlayerControls
import app.player.PlayerControlsAction
import app.player.VideoPlayerFragment
import com.google.android.material.carousel.CarouselLayoutManager
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.chats.widget.EmojiPicker
import kotlin.math.max

class LayoutChangeListener(val kind: Int, val target: Any) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                run {
                    val lm = target as CarouselLayoutManager
                    // Any change of position or size posts the task, not only a resize.
                    if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) v.post(PostedViewTask(8, lm))
                }
            }
            1 -> {
                run {
                    val previewView = target as PreviewView
                    // Only a size change counts; a pure move with the same width and height is
                    // ignored.
                    if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                        previewView.redrawPreview()
                        previewView.attachToControllerIfReady(true)
                    }
                }
            }
            2 -> {
                run {
                    val f = target as ChatFragment
                    val w = right - left
                    // Width comes from this view, but height comes from the window's decor view.
                    val h: Int = f.requireActivity().window.decorView.getHeight()
                    // Zero sizes happen before first layout; pushing only positive sizes keeps
                    // rootSizes free of empty values.
                    if (w > 0 && h > 0) f.viewModel.layoutState.rootSizes.onNext(Size(w, h))
                }
            }
            3 -> {
                val picker = target as EmojiPicker
                // Only a change of the bottom edge moves the panel, and its y is recomputed from
                // the new bottom and the picker's offset.
                if (oldBottom != bottom) {
                    picker.binding.panel.y = picker.computeOverlayY(bottom, picker.offset)
                }
            }
            4 -> {
                run {
                    val p = target as VideoPlayerFragment
                    if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                        val popup = p.settingsPopup
                        // The popup is adjusted only while it is showing. Its x is the player
                        // width minus the popup width minus the margin, for example 1080 − 400 −
                        // 16 = 664, and it sits above the anchor. Passing -1 as width and height
                        // leaves its size unchanged.
                        if (popup.isShowing) {
                            p.updatePopupSize()
                            popup.update(
                                v,
                                p.getWidth() - popup.getWidth() - p.popupMargin,
                                -popup.getHeight() - p.popupMargin,
                                -1,
                                -1
                            )
                        }
                    }
                }
            }
            else -> {
                run {
                    val pc = target as PlayerControls
                    // Available space is the parent's size minus its padding. The needed width is
                    // the larger of two values: the center view's width with margins but without
                    // padding, or the left and right control groups combined.
                    val mainSize: Int = pc.parentView.getWidth() - pc.parentView.getPaddingLeft() - pc.parentView.getPaddingRight()
                    val mainHeight: Int =
                        pc.parentView.getHeight() - pc.parentView.getPaddingBottom() - pc.parentView.getPaddingTop()
                    val middle: View? = pc.centerView
                    var midSize: Int = PlayerControls.widthWithMargins(middle) - (
                            if (middle == null) 0 else middle.paddingLeft + middle.paddingRight)
                    var midHeight: Int =
                        if (middle == null) 0 else middle.height + (if (middle.getLayoutParams() is ViewGroup.MarginLayoutParams) (middle.getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin + (middle.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin else 0)
                    midHeight -= if (middle != null) middle.paddingTop + middle.paddingBottom else 0
                    midSize = max(
                        midSize,
                        PlayerControls.widthWithMargins(pc.leftControls) + PlayerControls.widthWithMargins(pc.rightControls)
                    )
                    val bottomLayout: View? = pc.bottomBar
                    val bottomHeight: Int =
                        if (bottomLayout == null) 0 else bottomLayout.height + (if (bottomLayout.getLayoutParams() is ViewGroup.MarginLayoutParams) (bottomLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin + (bottomLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin else 0)
                    // Compact mode is used when the controls do not fit into the available space
                    val shouldDoCenter =
                        !(mainSize > midSize && mainHeight > midHeight + bottomHeight * 2)
                    // Action 1 is posted only when the mode flips, so repeated layouts in the same
                    // mode do not post it again.
                    if (pc.minimalMode != shouldDoCenter) {
                        pc.minimalMode = shouldDoCenter
                        v.post(PlayerControlsAction(pc, 1))
                    }
                    // In compact mode the width check is skipped; otherwise a change in width
                    // posts action 2.
                    if (pc.minimalMode) return@run
                    if (right - left != oldRight - oldLeft) {
                        v.post(PlayerControlsAction(pc, 2))
                    }
                }
            }
        }
    }
}
