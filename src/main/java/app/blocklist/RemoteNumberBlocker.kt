/*
 * Sends a block-number request to the phone controller for the profile currently selected in its
 * settings, and exposes a stream that pairs "a profile is selected" with the controller's
 * availability value. blockNumber reads the profile at call time. Without a profile it returns a
 * failed Completable whose error carries the message both in the device language and in US
 * English.
 */
package app.blocklist

import app.dispatch.getFormattedString
import app.dispatch.localizedResources
import app.rx.RxSchedulers
import app.callflow.FragmentHelpers
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.RequestBlockPhoneNumber
import com.telvafen.myphone.proto.RequestBlockPhoneNumberKt
import com.telvafen.syronor.R
import com.telvafen.util.LocalizedException
import app.desktop.Profile
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import app.shared.ControllerObservables
import io.reactivex.rxjava3.core.Completable

/**
 * Blocks phone numbers through [IMyPhoneController] on behalf of the current extension.
 */
class RemoteNumberBlocker(
    val context: Context,
    val controller: IMyPhoneController,
) : BlockService {

    /**
     * Emits a new pair whenever either source emits. distinctUntilChanged drops a pair equal to
     * the one before, so subscribers see only real changes in selection or availability.
     */
    val status = Observable.combineLatest(
        ControllerObservables.selectedProfile(controller),
        ControllerObservables.availability(controller),
        { selected : Profile?, unavailable : Integer ->
            Pair(selected != null, unavailable)
        }
    ).distinctUntilChanged()

    override fun blockNumber(number: String): Completable {
        var b1 : Completable? = null
        // When getSettings() or its profile is null, this block is skipped and b1 stays null,
        // which selects the error branch below.
        controller.getSettings()?.profile?.let { selectedProfile ->
            val extensionName = selectedProfile.getTitle()
            val dsl = RequestBlockPhoneNumberKt.Dsl._create(RequestBlockPhoneNumber.newBuilder())
            dsl.phoneNumber = number
            // The profile title goes into the reason text, so the receiving side sees which
            // extension asked for the block.
            dsl.reason = "Number blacklisted by extension $extensionName"
            // The response is discarded, and the returned Completable signals only success or the
            // request's error.
            b1 = controller.sendRequest(dsl._build()).ignoreElement()
        }
        if (b1 != null) {
            return b1!!
        }
        else {
            // The error carries the message in the user's language and in US English.
            val args = arrayOf<Any>()
            // The argument array is empty, so the resource string is used with no substitutions.
            val errorTxt = FragmentHelpers.formatString(args, 0, context, R.string.err_account_not_registered, "getString(...)")
            val englishArgs = args.copyOf(0)
            val configuration = Configuration(context.resources.configuration)
            // Resources are built from a copy of the current configuration set to Locale.US, so
            // the app's own configuration is not changed.
            val resources: Resources = localizedResources(configuration, Locale.US, context, configuration)
            val englishTxt = getFormattedString(englishArgs, englishArgs.size, resources, R.string.err_account_not_registered, "getString(...)")
            return Completable.error(LocalizedException(errorTxt, englishTxt, null))
        }
    }
}
