package com.telvafen.syronor.chatlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HiltFragmentBase
import app.chatlist.ChatListConsumer2
import app.chatlist.ChatListViewModel2
import app.chatlist.ChooseProviderFragmentArgs
import app.chatlist.RecipientAdapter
import app.rx.RxSchedulers
import com.telvafen.syronor.util.images.IPictureService
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Picks the SMS provider (bridge) to write to the number in the arguments: lists the providers,
 * and a tap asks for the SMS chat with the chosen one; the chat then opens, or the error shows.
 */
class ChooseProviderFragment : HiltFragmentBase(12) {

    lateinit var pictureService: IPictureService
    lateinit var asserts: Asserts

    /** The provider list's adapter, between onCreateView and onDestroyView. */
    var adapter: RecipientAdapter? = null

    val viewModel: ChatListViewModel2 by viewModels()

    /** What the view subscribes to, dropped with the view. */
    private val viewDisposables = CompositeDisposable()

    /** The number to write to and the name shown for it. */
    val args: ChooseProviderFragmentArgs
        get() = ChooseProviderFragmentArgs.fromBundle(requireArguments())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        val providers = RecipientAdapter()
        list.adapter = providers
        adapter = providers
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDisposables.add((viewModel.recipients as Observable<*>).observeOn(RxSchedulers.main).subscribe(ChatListConsumer2(this, 0)))
        viewDisposables.add(adapter!!.flow.subscribe(ChatListConsumer2(this, 1)))
        viewDisposables.add(viewModel.results.observeOn(RxSchedulers.main).subscribe(ChatListConsumer2(this, 2)))
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        adapter = null
        super.onDestroyView()
    }
}
