/*
 * Shows a dialog with an editable phone number for starting an SMS. onCreate stores
 * SmsFragmentArgs and logs a warning when the number is empty. createDialog inflates the binding,
 * fills the title and number field from those args and builds a MaterialAlertDialog. onStart
 * subscribes the presenter's destination and result streams and dismissSignal to SmsDialogConsumer
 * handlers. numberEvents forwards each emitted number to SmsViewModel.sendMessage with the name
 * and laxValidation from args. The args must be set in onCreate before createDialog or
 * numberEvents read them.
 */
package com.telvafen.syronor.chats.sms

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.rx.RxSchedulers
import app.base.DialogShowListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.dialog.BaseLoggingFragment
import app.dialog.DialogClickListener3
import com.jakewharton.rxrelay3.PublishRelay
import W2.SmsNumberDialogBinding
import kotlin.LazyThreadSafetyMode
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.telvafen.syronor.Logger
import app.desktop.FragmentComponent
import app.desktop.LogLevel
import app.dispatch4.OwnerProducer
import app.callhistory.ViewModelAccessor
import app.chatlist.ViewModelFactoryLambda
import app.queues.adapter.ProviderLambda
import app.queues.adapter.SmsDialogConsumer
import app.queues.adapter.SmsFragmentArgs
import app.queues.adapter.QueueListener
import app.queues.adapter.SmsViewModel
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.shared.DisposableUtil
import app.shared.createUnsafeLazy
import app.util.ContextUtil
import app.util.FragmentPreconditions

class SmsNumberDialog : BaseLoggingFragment(true) {
    /**
     * lateinit: reading it before onCreate throws UninitializedPropertyAccessException.
     * numberEvents reads it at each emission, not at construction.
     */
    lateinit var args: SmsFragmentArgs

    /**
     * Set by createDialog and cleared in onDismiss, so each new dialog gets a fresh binding.
     */
    @JvmField
    var binding: SmsNumberDialogBinding? = null

    /**
     * Makes injectLogger read the logger provider only on the first of the two onAttach calls.
     */
    @JvmField
    var injected: Boolean = false

    /**
     * Resolves SmsViewModel on first value read; onStart and numberEvents both go through it.
     */
    @JvmField
    val viewModelLazy: ViewModelLazy<SmsViewModel>

    /**
     * A relay subscribed in onStart; values accepted while not started are dropped.
     */
    @JvmField
    val dismissSignal: PublishRelay<Any>

    init {
        val ownerProducer = OwnerProducer(29, this)
        // The owner is resolved once through ProviderLambda and shared by all three producers.
        val lazyOwner = createUnsafeLazy { ProviderLambda(0, ownerProducer)() as androidx.lifecycle.ViewModelStoreOwner }
        val viewModelClass = SmsViewModel::class
        val storeProducer = ViewModelAccessor(lazyOwner, 22)
        val extrasProducer = ViewModelAccessor(lazyOwner, 23)
        val factoryProducer = ViewModelFactoryLambda(this, 13, lazyOwner)
        viewModelLazy = ViewModelLazy(viewModelClass, { storeProducer() as ViewModelStore },
            { factoryProducer() as ViewModelProvider.Factory }, { extrasProducer() as CreationExtras })
        dismissSignal = PublishRelay.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        injectLogger()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        // A wrapper kept from an earlier attach must unwrap to this same activity; otherwise
        // checkState fails.
        FragmentPreconditions.checkState(
            componentContext == null || ComponentManager.unwrap(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        injectLogger()
    }

    override fun injectLogger() {
        if (!injected) {
            injected = true
            logger = ((generatedComponent() as QueueListener) as FragmentComponent).appComponent.loggerProvider.get() as Logger
        }
    }

    /**
     * Runs once; the flag is read from the raw context together with the wrapper.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentContextWrapper(context, this)
            disableGetContextFix = ContextUtil.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns the wrapper. After detach, the result is null unless the flag is set.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = SmsFragmentArgs.fromBundle(requireArguments())
        this.args = args
        val number: CharSequence = args.number
        // An empty number only logs a warning; the dialog still opens with an empty field.
        if (number.length == 0) {
            val logger = requireLogger()
            val level = LogLevel.Warning
            // The warning is written only when minLevel orders at or below Warning.
            if (logger.minLevel.compareTo(level) <= 0) {
                logger.sink.write(level, logTag, "phone number argument is empty")
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The binding is cleared before the base class handles the dismiss.
        binding = null
        super.onDismiss(dialog)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onStart() {
        super.onStart()
        val viewModelLazy = this.viewModelLazy
        // The first value read resolves the view model; the later reads reuse the same instance.
        val destinationStream = (viewModelLazy.value as SmsViewModel).presenter.destinationStream
        val onError = RxSchedulers.onErrorMissing
        val onComplete = RxSchedulers.emptyAction
        val destinationDisposable = destinationStream.subscribe(SmsDialogConsumer(this, 0), onError, onComplete)
        val disposables = stopDisposables
        // Each subscription goes into stopDisposables, so all three are released together with it.
        DisposableUtil.add(disposables, destinationDisposable)
        disposables.add(dismissSignal.subscribe(SmsDialogConsumer(this, 1), onError, onComplete))
        disposables.add(
            (viewModelLazy.value as SmsViewModel).presenter.resultStream()
                .subscribe(SmsDialogConsumer(this, 2), onError, onComplete)
        )
    }

    override fun createDialog(): Dialog {
        val context = requireContext()
        val binding = SmsNumberDialogBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        // guestMode picks between the two title strings shown in the custom view.
        val titleRes = if (args.guestMode) 2132018427 else 2132017678
        (binding.titleView as TextView).setText(titleRes)
        (this.binding!!.numberInput as TextInputEditText).setText(args.number)
        (this.binding!!.numberInput as TextInputEditText).hint = context.getString(2132018116)
        (this.binding!!.numberInput as TextInputEditText).inputType = InputType.TYPE_CLASS_PHONE
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(2132018470)
        // The positive button gets no listener at build time, and an AlertDialog button dismisses
        // the dialog when clicked.
        val dialog = builder.setView(this.binding!!.container as LinearLayout)
            .setPositiveButton(2132018124, null)
            .setNegativeButton(2132017361, DialogClickListener3(3))
            .create()
        // DialogShowListener receives both the dialog and this fragment and runs when the dialog
        // is shown.
        dialog.setOnShowListener(DialogShowListener(dialog, this))
        return dialog
    }

    /**
     * Numbers confirmed with the positive button (ClickHandler kind 13); each one starts the SMS
     * chat with the name and validation the dialog was opened with.
     */
    val numberEvents: io.reactivex.rxjava3.subjects.Subject<String> =
        io.reactivex.rxjava3.subjects.PublishSubject.create<String>().also { events ->
            events.subscribe { number -> (viewModelLazy.value as SmsViewModel).sendMessage(number, args.name ?: "", args.laxValidation) }
        }
}
