package app.desktop;

import app.sync2.ContactsRepository;

/**
 * The application-wide component as the application sees it; AppComponent is the one built here.
 */
public abstract class AppComponentBase implements app.call2.ComponentBase, SwipeChatsComponent,
        SwipeMissedCallsComponent, app.assistant.BootComponent {
   public abstract ContactsRepository createMainScreenModel();
}
