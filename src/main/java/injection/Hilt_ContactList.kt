package injection

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.desktop.AppComponent
import app.desktop.BaseApplication
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.SoftKeyboardHelper
import com.telvafen.syronor.contacts.ContactList

/**
 * The injecting base of [ContactList] (Hilt's generated view base, hand-written here): a vertical
 * list layout whose @Inject fields are filled from the application's component once, on
 * construction. The layout editor has no application component, so it is skipped there.
 */
abstract class Hilt_ContactList(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var injected = false

    init {
        inject()
    }

    fun inject() {
        if (injected || isInEditMode) return
        injected = true
        val component = (context.applicationContext as BaseApplication).generatedComponent() as AppComponent
        val view = this as ContactList
        view.profileRegistry = component.profileRegistryProvider.get() as ProfileRegistry
        view.softKeyboardHelper = component.softKeyboardHelperProvider.get() as SoftKeyboardHelper
        view.myPhoneController = component.myPhoneControllerProvider.get() as IMyPhoneController
        view.schedulers = component.schedulerProviderProvider.get() as SchedulerProvider
    }
}
