/*
 * Creates the car contact search screen from the caller's CarContext, a contacts presenter made by
 * the call scope's factory, and connection, dialer, logger and asserts objects from the root
 * component.
 */
package app.desktop;

import androidx.car.app.CarContext;
import app.car.CarPictureService;
import app.car.ContactSearchScreen;
import com.telvafen.syronor.Logger;
import com.telvafen.util.asserts.Asserts;

public final class ComponentHolderB implements ContactSearchScreenFactory {

    public final SwitchingProvider component;

    public ComponentHolderB(SwitchingProvider component) {
        this.component = component;
    }

    /** The car contact search screen, over a new contacts presenter of the call scope (4). */
    @Override
    public ContactSearchScreen call(CarContext carContext) {
        // The SwitchingProvider's module must be a CallSubcomponent, or this cast throws
        // ClassCastException.
        CallSubcomponent scope = (CallSubcomponent) component.module;
        AppComponent app = component.component;
        // audioProvider (index 4) must supply a CarContactListPresenterFactory, whose init gets
        // historyProvider's (index 6) picture service.
        CarContactListPresenterFactory presenters = (CarContactListPresenterFactory) scope.audioProvider.get();
        // The connection control is passed as a lambda, so its provider is asked only when the
        // screen invokes it.
        return new ContactSearchScreen(
                carContext,
                presenters.init((CarPictureService) scope.historyProvider.get()),
                () -> (com.telvafen.myphone.MfConnectionControl) app.myPhoneConnectivityProvider.get(),
                (com.telvafen.syronor.dialer.DialerManager) app.dialerHistoryProvider.get(),
                (Logger) app.loggerProvider.get(),
                (Asserts) app.assertsProvider.get());
    }
}
