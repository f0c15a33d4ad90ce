package app.voicemail

import app.dialog.BasePresenter
import app.shared.Disposables
import com.telvafen.util.asserts.Asserts

class VoicemailPresenter(
    val presenter: VoicemailListPresenter,
    asserts: Asserts,
) : BasePresenter(asserts) {
    /**
     * Starts with an empty query, so subscribers get an initial value at once.
     */
    val searchQuery = U7.b_2.c0("")
    val loadRelay = U7.f_2<Any>()

    // Shared stream of voicemails for the current search query, connected for the presenter's lifetime
    val voicemails: H7.j0_2 = H7.j0_2(
        searchQuery.t(A7.g_2.a).P(AudioPlayer(this, 0))
            .I(),
    ).also { voicemails ->
        Disposables.add(disposables, voicemails.M())
    }


    val deleteRelay =
        U7.f_2<Any>()
    /**
     * Deletes, status changes and callbacks each have their own relay, so each stream can be
     * triggered on its own.
     */
    val deleteAction: v7.e_2 = subscribeManaged(
        G7.h(deleteRelay, AudioPlayer(this, 2), 3),
    )


    val statusRelay =
        U7.f_2<Pair<Int, Boolean>>()
    val statusAction: v7.e_2 = subscribeManaged(
        H7.L_2(statusRelay, AudioPlayer(this, 3), 2),
    )


    val callbackRelay =
        U7.f_2<Any>()
    val callbackAction: v7.e_2 = subscribeManaged(
        H7.L_2(callbackRelay, AudioPlayer(this, 1), 2),
    )

    /**
     * Pushes a (voicemail id, new flag) pair into statusRelay for statusAction to handle.
     */
    fun updateStatus(id: Int, isNew: Boolean) {
        statusRelay.l(Pair(id, isNew))
    }


}
