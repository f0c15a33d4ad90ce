/*
 * Creates the car team search screen from the caller's CarContext, a team presenter built by the
 * call scope's factory, and connection, dialer, logger and asserts objects from the root
 * component.
 */
package app.desktop;

import androidx.car.app.CarContext;
import app.car.CarPictureService;
import app.car.TeamSearchScreen;
import com.telvafen.syronor.Logger;
import com.telvafen.util.asserts.Asserts;

public final class ComponentHolderC implements TeamSearchScreenFactory {

    public final SwitchingProvider component;

    public ComponentHolderC(SwitchingProvider component) {
        this.component = component;
    }

    /** The car team search screen, over a new team presenter of the call scope (3). */
    @Override
    public TeamSearchScreen call(CarContext carContext) {
        // Throws ClassCastException unless the SwitchingProvider's module is a CallSubcomponent.
        CallSubcomponent scope = (CallSubcomponent) component.module;
        AppComponent app = component.component;
        CarTeamListPresenterFactory presenters = (CarTeamListPresenterFactory) scope.callProvider.get();
        // dialerHistoryProvider's value is cast to DialerCallback here and to DialerManager in
        // ComponentHolderB, so it must be both types.
        return new TeamSearchScreen(
                carContext,
                presenters.init((CarPictureService) scope.historyProvider.get()),
                () -> (com.telvafen.myphone.MfConnectionControl) app.myPhoneConnectivityProvider.get(),
                (com.telvafen.syronor.dialer.DialerCallback) app.dialerHistoryProvider.get(),
                (Logger) app.loggerProvider.get(),
                (Asserts) app.assertsProvider.get());
    }
}
