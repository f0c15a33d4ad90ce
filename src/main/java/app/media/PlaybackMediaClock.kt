/*
 * Serves two roles, and the chosen constructor decides what each field holds. With a ChatsService,
 * apply takes a participant list, reads the first chat cache snapshot and maps it with
 * ChatUpdateFunction using the stored party info, flags and strings. As an H_2, calls to a, b, c
 * and e go to clockRenderer when one is set, or to primary. attachRenderer admits at most one
 * renderer clock.
 */
package app.media

import io.reactivex.rxjava3.core.Single
import android.content.Context
import androidx.media3.exoplayer.ExoPlaybackException
import app.chat2.ChatsService
import app.chat3.ChatUpdateFunction
import com.telvafen.myphone.proto.ChatPartyInfo
import io.reactivex.rxjava3.functions.Function

class PlaybackMediaClock : Function<Any, Any>, app.ui.fragments.H_2 {
    /**
     * primary and secondary are ChatsService and ChatPartyInfo, o6.g_2 and D_2, or an application
     * Context and x_2, depending on the constructor.
     */
    val primary: Any?
    val secondary: Any?
    var isDirect = false
    var flag = false
    /**
     * In chat mode these hold the two strings; attachRenderer later reuses them for the renderer
     * and its clock.
     */
    var clockSource: Any? = null
    var clockRenderer: Any? = null

    constructor(
        chats: ChatsService,
        info: ChatPartyInfo?,
        isDirect: Boolean,
        z: Boolean,
        s1: String?,
        s2: String?,
    ) {
        primary = chats
        secondary = info
        this.isDirect = isDirect
        flag = z
        clockSource = s1
        clockRenderer = s2
    }

    constructor(d: app.ui.fragments.D_2, s: l1.s_2) {
        secondary = d
        primary = o6.g_2(s)
        isDirect = true
    }

    constructor(context: Context, x: F1.x_2) {
        primary = context.applicationContext
        secondary = x
        clockRenderer = l1.s_2.a
    }

    /**
     * The renderer gets the parameters first, and primary then receives what the renderer reports
     * from c(), not the value passed in.
     */
    override fun a(c: i1.C_2) {
        var parameters = c
        val renderer = clockRenderer as app.ui.fragments.H_2?
        if (renderer != null) {
            renderer.a(parameters)
            parameters = (clockRenderer as app.ui.fragments.H_2).c()
        }
        (primary as o6.g_2).a(parameters)
    }

    override fun apply(t: Any): Any {
        val participants = t as List<*>
        val snapshot = (primary as ChatsService).cache.snapshot()
        // Only the first snapshot is used; firstOrError yields an error Single if the cache
        // completes without one.
        val single = snapshot.firstOrError()
        val info = secondary as ChatPartyInfo?
        val s1 = clockSource as String?
        val s2 = clockRenderer as String?
        val chats = primary as ChatsService
        return single.h(ChatUpdateFunction(info, participants, chats, isDirect, flag, s1, s2))
    }

    /**
     * With isDirect set the answer is false without consulting anything; otherwise clockRenderer
     * must be set.
     */
    override fun b(): Boolean {
        if (isDirect) {
            primary as o6.g_2
            return false
        }
        return (clockRenderer as app.ui.fragments.H_2).b()
    }

    override fun c(): i1.C_2 {
        val renderer = clockRenderer as app.ui.fragments.H_2?
        if (renderer != null) {
            return renderer.c()
        }
        return (primary as o6.g_2).Y as i1.C_2
    }

    fun attachRenderer(d: r1.d_2) {
        // A renderer without a clock, or whose clock is already attached, is ignored; a second,
        // different clock throws ExoPlaybackException.
        val r = d.j() ?: return
        if (r === clockRenderer) return
        if (clockRenderer != null) {
            throw ExoPlaybackException.createForUnexpected(
                IllegalStateException("Multiple renderer media clocks enabled."),
                1000,
            )
        }
        // The new clock starts from primary's current Y value.
        clockRenderer = r
        clockSource = d
        (r as t1.v_2).a((primary as o6.g_2).Y as i1.C_2)
    }

    override fun e(): Long {
        if (isDirect) {
            return (primary as o6.g_2).e()
        }
        return (clockRenderer as app.ui.fragments.H_2).e()
    }
}
