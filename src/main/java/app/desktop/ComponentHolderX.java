package app.desktop;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import app.car.CarPictureService;
import app.car.TabbedHomeScreen;
import com.telvafen.syronor.Logger;
import com.telvafen.util.asserts.Asserts;

/**
 * Holds a single SwitchingProvider reference and has no behaviour of its own.
 */
public final class ComponentHolderX implements CarScreenFactory {
    public final SwitchingProvider component;

    public ComponentHolderX(SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }

    /**
     * The car session's first screen: the tabbed home screen over the call scope's team (3),
     * contacts (4) and recents (5) presenter factories, its picture service (6) and its contact (8)
     * and team (9) search screens, with the SIP core (55), the connection (32) and the dialer (114).
     */
    @Override
    public Screen call(CarContext carContext) {
        CallSubcomponent scope = (CallSubcomponent) component.module;
        AppComponent app = component.component;
        return new TabbedHomeScreen(
                carContext,
                (CarTeamListPresenterFactory) scope.callProvider.get(),
                (CarContactListPresenterFactory) scope.audioProvider.get(),
                (CarCallHistoryPresenterFactory) scope.dialerProvider.get(),
                (app.call.SipCore) app.sipEngineProvider.get(),
                (CarPictureService) scope.historyProvider.get(),
                (ContactSearchScreenFactory) scope.settingsProvider.get(),
                (TeamSearchScreenFactory) scope.videoProvider.get(),
                (com.telvafen.myphone.MfConnectionControl) app.myPhoneConnectivityProvider.get(),
                (com.telvafen.syronor.dialer.DialerManager) app.dialerHistoryProvider.get(),
                (Logger) app.loggerProvider.get(),
                (Asserts) app.assertsProvider.get());
    }
}
