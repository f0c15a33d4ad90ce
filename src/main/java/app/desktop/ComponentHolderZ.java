/*
 * Car contacts presenter factory. Each init call builds a new CarContactListPresenter from the
 * given picture service, the application context and application-component bindings, one of them a
 * permission registry.
 */
package app.desktop;

import android.content.Context;
import app.call2.PhoneNumberNormalizer;
import app.call2.PhoneNumberValidator;
import app.car.CarContactListPresenter;
import app.car.CarPictureService;
import app.permission.PermissionRegistry;
import app.util.ContextUtils;
import com.telvafen.myphone.IMyPhoneController;
import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;

public final class ComponentHolderZ implements CarContactListPresenterFactory {
    public final SwitchingProvider component;


    public ComponentHolderZ(SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }

    /** The car contacts tab's presenter (TabbedHomeScreen): 39 ContactRepository, 42 AndroidContactsService. */
    @Override
    public CarContactListPresenter init(CarPictureService carPictureService) {
        AppComponent app = component.component;
        // The application context is read from the environment and checked with
        // ContextUtils.checkNotNull before use.
        Context context = app.environment.applicationContext;
        ContextUtils.checkNotNull(context);
        // The two contact providers' values are passed without casts, unlike the other provider
        // values.
        return new CarContactListPresenter(
                carPictureService,
                context,
                (ProfileRegistry) app.profileRegistryProvider.get(),
                (IMyPhoneController) app.myPhoneControllerProvider.get(),
                app.contactsServiceProvider.get(),
                app.contactSourceProvider.get(),
                (PermissionRegistry) app.permissionRegistryProvider.get(),
                (PhoneNumberValidator) app.phoneNumberValidatorProvider.get(),
                (PhoneNumberNormalizer) app.dialerStateProvider.get(),
                (Logger) app.loggerProvider.get());
    }
}
