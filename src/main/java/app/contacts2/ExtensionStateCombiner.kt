/*
 * Works out whether each phonebook action is hidden, enabled or disabled. As a Function it takes a
 * phone state and pairs the latest extension info with the latest system parameters. As a
 * BiFunction it maps each such pair, together with the connection's features, into
 * PhonebookPermissions. The connection data is fixed per instance.
 */
package app.contacts2

import app.chats.data.MyPhoneState
import app.session.ConnectedState
import app.dispatch4.CheckboxState
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class ExtensionStateCombiner(val connectionData: ConnectedState) :
    BiFunction<MyExtensionInfo, ResponseSystemParameters, PhonebookPermissions>, Function<MyPhoneState, Observable<PhonebookPermissions>> {
    /**
     * A new combiner with the same connection data does the combining. combineLatest emits once
     * both streams have emitted, then again on every change to either.
     */
    override fun apply(myPhoneState: MyPhoneState): Observable<PhonebookPermissions> =
        Observable.combineLatest(myPhoneState.extensionStates, myPhoneState.systemParamsUpdates, ExtensionStateCombiner(connectionData))

    override fun apply(myExtInfo: MyExtensionInfo, sysParams: ResponseSystemParameters): PhonebookPermissions {
        // Multi-company mode hides this action. Otherwise one GroupId group that allows managing
        // the company book is enough to enable it, and none leaves it disabled.
        val manageCompanyBookState = when {
            sysParams.multiCompanyMode -> CheckboxState.Hidden
            myExtInfo.myGroups.items.filterIsInstance<com.telvafen.myphone.proto.GroupId>().any { it.allowToManageCompanyBook } -> CheckboxState.Enabled
            else -> CheckboxState.Disabled
        }
        // This state depends only on the connection's features, so it is either enabled or hidden,
        // never disabled.
        val addReverseLookupEntryState =
            if (connectionData.features.reverseLookupEnabled) CheckboxState.Enabled else CheckboxState.Hidden
        val addContactState = when {
            sysParams.multiCompanyMode -> CheckboxState.Hidden
            // Both CRM being configured and adding being allowed are needed; either one alone
            // gives Disabled.
            sysParams.crmConfigured && sysParams.crmAddContactAllowed -> CheckboxState.Enabled
            else -> CheckboxState.Disabled
        }
        val addAddressBookEntryState = when {
            sysParams.multiCompanyMode -> CheckboxState.Hidden
            myExtInfo.office365Enabled && myExtInfo.hasExchangeLicense -> CheckboxState.Enabled
            else -> CheckboxState.Disabled
        }
        return PhonebookPermissions(manageCompanyBookState, addReverseLookupEntryState, addContactState, addAddressBookEntryState)
    }
}
