/*
 * Car team-list presenter factory. Each init call builds a new CarTeamListPresenter from the given
 * picture service, the application context and bindings read from the application component that
 * the SwitchingProvider holds.
 */
package app.desktop;

import android.content.Context;
import app.call2.PhoneNumberNormalizer;
import app.call2.PhoneNumberValidator;
import app.car.CarPictureService;
import app.car.CarTeamListPresenter;
import app.presence.PresenceService;
import app.settings.SharedPrefsStore;
import app.util.ContextUtils;
import com.telvafen.myphone.IMyPhoneController;
import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;

public final class ComponentHolderY implements CarTeamListPresenterFactory {
    public final SwitchingProvider component;


    public ComponentHolderY(SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }

    /** The car team tab's presenter (TabbedHomeScreen), over the application component's bindings. */
    @Override
    public CarTeamListPresenter init(CarPictureService carPictureService) {
        AppComponent app = component.component;
        // The context comes from the component's environment and passes through
        // ContextUtils.checkNotNull before it reaches the presenter.
        Context context = app.environment.applicationContext;
        ContextUtils.checkNotNull(context);
        // The PhoneNumberNormalizer argument comes from dialerStateProvider, and each value is
        // cast to the type it is passed as.
        return new CarTeamListPresenter(
                carPictureService,
                context,
                (ProfileRegistry) app.profileRegistryProvider.get(),
                (SharedPrefsStore) app.sharedPrefsStoreProvider.get(),
                (IMyPhoneController) app.myPhoneControllerProvider.get(),
                (PresenceService) app.presenceStoreProvider.get(),
                (PhoneNumberValidator) app.phoneNumberValidatorProvider.get(),
                (PhoneNumberNormalizer) app.dialerStateProvider.get(),
                (Logger) app.loggerProvider.get());
    }
}
