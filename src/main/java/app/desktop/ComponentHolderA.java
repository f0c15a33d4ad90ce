/*
 * Builds the car call-history presenter on demand. It takes the root AppComponent from the wrapped
 * SwitchingProvider, gets the application context and five dependencies from it, and constructs a
 * new CarCallHistoryPresenter around the CarPictureService the caller supplies.
 */
package app.desktop;

import android.content.Context;
import app.car.CarCallHistoryPresenter;
import app.car.CarPictureService;
import app.util.ContextUtils;
import com.telvafen.myphone.IMyPhoneController;
import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.syronor.SchedulerProvider;

public final class ComponentHolderA implements CarCallHistoryPresenterFactory {

    public final SwitchingProvider component;

    public ComponentHolderA(SwitchingProvider component) {
        this.component = component;
    }

    /** The car recents tab's presenter (TabbedHomeScreen), over the call history (172). */
    @Override
    public CarCallHistoryPresenter init(CarPictureService carPictureService) {
        // The SwitchingProvider's component field is the root AppComponent, and every provider
        // below is asked again on each init call.
        AppComponent app = component.component;
        Context context = app.environment.applicationContext;
        // The context goes through ContextUtils.checkNotNull before the presenter receives it.
        ContextUtils.checkNotNull(context);
        return new CarCallHistoryPresenter(
                context,
                carPictureService,
                (ProfileRegistry) app.profileRegistryProvider.get(),
                (IMyPhoneController) app.myPhoneControllerProvider.get(),
                (history.CallHistoryPresenter) app.callHistoryViewModelProvider.get(),
                (SchedulerProvider) app.schedulerProviderProvider.get(),
                (Logger) app.loggerProvider.get());
    }
}
