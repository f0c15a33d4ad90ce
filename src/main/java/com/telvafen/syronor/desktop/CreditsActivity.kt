package com.telvafen.syronor.desktop

import android.os.Bundle
import androidx.activity.viewModels
import core.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.kotlin.plusAssign
import app.desktop2.CreditsResultConsumer
import app.desktop2.LicenseAdapter
import app.desktop2.LicenseViewModel
import androidx.recyclerview.widget.RecyclerView
import licenses.License
import views.AboutActivityBinding

@AndroidEntryPoint
class CreditsActivity : BaseActivity(), app.contract.FwFragmentContract {

    private val viewModel by viewModels<LicenseViewModel>()
    private var binding: AboutActivityBinding? = null
    var adapter: LicenseAdapter? = null

    /** The activity's component, as the Hilt-style bases make it: the licence screen over the list takes its logger from it. */
    private val component by lazy { app.desktop.ActivityComponent(appComponent(), this) }
    override fun generatedComponent(): Any = component

    /** The view model comes from the component's view-model module (Hilt is not here). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                app.desktop.FeatureViewModels.create(appComponent(), modelClass) as T
        }

    /** The view model's lazy, read by CreditsResultConsumer to hand over the chosen licence. */
    val viewModelLazy: Lazy<LicenseViewModel> get() = lazyOf(viewModel)

    /** Shows [item]'s licence over the list (LicenseFragment, back returns to the list). */
    private fun RecyclerView.show(item: License) = CreditsResultConsumer(this@CreditsActivity, 1).accept(item)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutActivityBinding.inflate(layoutInflater)
        // The adapter is attached to the list as soon as it is created, before the layout becomes
        // the content view.
        adapter = LicenseAdapter().also(binding!!.list::setAdapter)
        setContentView(binding!!.root)
    }

    override fun onDestroy() {
        binding = null
        adapter = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Libraries are loaded only while the adapter is empty, so a restart keeps the list it
        // already has.
        if (adapter!!.items.isEmpty()) disposables += viewModel.libraryState.subscribe { libraries -> adapter!!.items = libraries }
        disposables += adapter!!.selections.subscribe { item -> binding!!.list.show(item) }
    }
}
