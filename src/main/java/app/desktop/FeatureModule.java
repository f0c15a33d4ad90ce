/*
 * Holds the suppliers of one feature module: fifty SwitchingProvider objects for indices 0 to 49,
 * each made from the application component, this module, its index and the constant 2. Nineteen of
 * them are wrapped with ScopedProvider.scoped and the rest are kept as built, which is why the
 * numbered fields have two types. After creating them, the constructor copies twenty into named
 * fields. It also keeps the application component and the main-thread notifier under second names.
 */
package app.desktop;

import app.chat2.ChatFunction;
import app.components.ComponentMarker;
import app.di.ProviderSupplier;
import app.di.ScopedProvider;
import app.threading.MainThreadNotifier;
import app.threading.ThreadingInjector;

/**
 * All fields are final and assigned only in the constructor. The numbered fields are declared in
 * exactly the order the constructor assigns them, which is not numeric order.
 */
public final class FeatureModule implements ThreadingInjector, ComponentMarker {
   /**
    * Passed to every SwitchingProvider as its first argument; component holds the same reference.
    */
   public final AppComponent appComponent;
   public final ChatFunction chatFunction;
   public final MainThreadNotifier mainThreadNotifier;
   /**
    * An unwrapped SwitchingProvider. The field types follow the constructor: SwitchingProvider
    * where the object is stored as built, ProviderSupplier where ScopedProvider.scoped wraps it.
    */
   public final SwitchingProvider provider0;
   public final SwitchingProvider provider2;
   public final SwitchingProvider provider1;
   public final SwitchingProvider provider3;
   public final ProviderSupplier provider6;
   public final ProviderSupplier provider5;
   public final SwitchingProvider provider4;
   public final SwitchingProvider provider7;
   public final ProviderSupplier provider9;
   public final SwitchingProvider provider8;
   public final ProviderSupplier provider11;
   public final SwitchingProvider provider10;
   public final ProviderSupplier provider13;
   public final ProviderSupplier provider14;
   public final ProviderSupplier provider15;
   public final ProviderSupplier provider16;
   public final ProviderSupplier provider17;
   public final SwitchingProvider provider12;
   public final SwitchingProvider provider18;
   public final ProviderSupplier provider20;
   public final SwitchingProvider provider19;
   public final SwitchingProvider provider21;
   public final SwitchingProvider provider22;
   public final SwitchingProvider provider23;
   public final SwitchingProvider provider24;
   public final ProviderSupplier provider27;
   public final ProviderSupplier provider26;
   public final ProviderSupplier provider28;
   public final SwitchingProvider provider25;
   public final SwitchingProvider provider29;
   public final SwitchingProvider provider30;
   public final SwitchingProvider provider31;
   public final ProviderSupplier provider33;
   public final SwitchingProvider provider32;
   public final SwitchingProvider provider34;
   public final SwitchingProvider provider35;
   public final ProviderSupplier provider37;
   public final SwitchingProvider provider36;
   public final ProviderSupplier provider39;
   public final SwitchingProvider provider38;
   public final SwitchingProvider provider40;
   public final SwitchingProvider provider41;
   public final ProviderSupplier provider43;
   public final SwitchingProvider provider42;
   public final SwitchingProvider provider44;
   public final SwitchingProvider provider45;
   public final ProviderSupplier provider47;
   public final SwitchingProvider provider46;
   public final ProviderSupplier provider49;
   public final SwitchingProvider provider48;

   // The scoped sources the view models of this module read, by what they hold (the numbered field each one is).
   public final SwitchingProvider providerSupplier;
   public final ProviderSupplier blfViewModel;
   public final ProviderSupplier blfVm;
   public final ProviderSupplier contactsSource;
   public final ProviderSupplier mediaState;
   public final ProviderSupplier chatPresenter;
   public final ProviderSupplier chatInputState;
   public final ProviderSupplier messageStore;
   public final ProviderSupplier reactionsPresenter;
   public final ProviderSupplier chatMessagesPresenter;
   public final ProviderSupplier recipientsSource;
   public final ProviderSupplier desktopPresenter;
   public final ProviderSupplier profileHolder;
   public final ProviderSupplier dialerPresenter;
   public final ProviderSupplier presenceProvider;
   public final ProviderSupplier voicemailSettingsStore;
   public final ProviderSupplier voicemailRepository;
   public final ProviderSupplier chatServicesContext;
   public final ProviderSupplier storageRepository;
   public final ProviderSupplier settingsSource;
   /** The main-thread notifier that the change-listening presenters take (module host). */
   public final MainThreadNotifier moduleHost;
   /** The application component this module belongs to. */
   public final AppComponent component;

   /**
    * This module is handed to every SwitchingProvider while the constructor is still running. A
    * get made before the constructor returns could find later fields, the named aliases included,
    * still null.
    */
   public FeatureModule(AppComponent appComponent, ScopedComponent scopedComponent, ChatFunction chatFunction, MainThreadNotifier mainThreadNotifier) {
      this.appComponent = appComponent;
      this.chatFunction = chatFunction;
      // The same notifier is stored again as moduleHost at the end of the constructor.
      this.mainThreadNotifier = mainThreadNotifier;
      // Each scoped index is created just before the unwrapped index below it: 6 and 5 before 4, 9
      // before 8, 13 to 17 before 12, and 27, 26 and 28 before 25, and so on up to 49 before 48.
      // Moving a line changes which fields already exist when the next SwitchingProvider is
      // created.
      this.provider0 = new SwitchingProvider(appComponent, this, 0, 2);
      this.provider2 = new SwitchingProvider(appComponent, this, 2, 2);
      this.provider1 = new SwitchingProvider(appComponent, this, 1, 2);
      this.provider3 = new SwitchingProvider(appComponent, this, 3, 2);
      // Wrapped with ScopedProvider.scoped, so the field is typed ProviderSupplier; each of the
      // nineteen wrapped indices later gets a named alias.
      this.provider6 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 6, 2));
      this.provider5 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 5, 2));
      this.provider4 = new SwitchingProvider(appComponent, this, 4, 2);
      this.provider7 = new SwitchingProvider(appComponent, this, 7, 2);
      this.provider9 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 9, 2));
      this.provider8 = new SwitchingProvider(appComponent, this, 8, 2);
      this.provider11 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 11, 2));
      this.provider10 = new SwitchingProvider(appComponent, this, 10, 2);
      this.provider13 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 13, 2));
      this.provider14 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 14, 2));
      this.provider15 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 15, 2));
      this.provider16 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 16, 2));
      this.provider17 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 17, 2));
      this.provider12 = new SwitchingProvider(appComponent, this, 12, 2);
      this.provider18 = new SwitchingProvider(appComponent, this, 18, 2);
      // Index 20 is the only scoped supplier between 19 and 24, and it becomes recipientsSource.
      this.provider20 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 20, 2));
      this.provider19 = new SwitchingProvider(appComponent, this, 19, 2);
      this.provider21 = new SwitchingProvider(appComponent, this, 21, 2);
      this.provider22 = new SwitchingProvider(appComponent, this, 22, 2);
      this.provider23 = new SwitchingProvider(appComponent, this, 23, 2);
      this.provider24 = new SwitchingProvider(appComponent, this, 24, 2);
      this.provider27 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 27, 2));
      this.provider26 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 26, 2));
      this.provider28 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 28, 2));
      this.provider25 = new SwitchingProvider(appComponent, this, 25, 2);
      this.provider29 = new SwitchingProvider(appComponent, this, 29, 2);
      this.provider30 = new SwitchingProvider(appComponent, this, 30, 2);
      this.provider31 = new SwitchingProvider(appComponent, this, 31, 2);
      this.provider33 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 33, 2));
      this.provider32 = new SwitchingProvider(appComponent, this, 32, 2);
      this.provider34 = new SwitchingProvider(appComponent, this, 34, 2);
      this.provider35 = new SwitchingProvider(appComponent, this, 35, 2);
      this.provider37 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 37, 2));
      this.provider36 = new SwitchingProvider(appComponent, this, 36, 2);
      this.provider39 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 39, 2));
      this.provider38 = new SwitchingProvider(appComponent, this, 38, 2);
      this.provider40 = new SwitchingProvider(appComponent, this, 40, 2);
      this.provider41 = new SwitchingProvider(appComponent, this, 41, 2);
      // Index 43 becomes chatServicesContext, a different supplier from the
      // chatServicesContextProvider field of AppComponent.
      this.provider43 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 43, 2));
      this.provider42 = new SwitchingProvider(appComponent, this, 42, 2);
      this.provider44 = new SwitchingProvider(appComponent, this, 44, 2);
      this.provider45 = new SwitchingProvider(appComponent, this, 45, 2);
      this.provider47 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 47, 2));
      this.provider46 = new SwitchingProvider(appComponent, this, 46, 2);
      this.provider49 = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 49, 2));
      this.provider48 = new SwitchingProvider(appComponent, this, 48, 2);
      // providerSupplier is the one alias of an unwrapped SwitchingProvider (index 2). The
      // nineteen other aliases point at exactly the nineteen scoped suppliers, so each alias and
      // its numbered field are one object.
      this.providerSupplier = this.provider2;
      // blfViewModel and blfVm are different suppliers, indices 5 and 6 respectively.
      this.blfViewModel = this.provider5;
      this.blfVm = this.provider6;
      this.contactsSource = this.provider9;
      this.mediaState = this.provider11;
      this.chatPresenter = this.provider13;
      this.chatInputState = this.provider14;
      this.messageStore = this.provider15;
      this.reactionsPresenter = this.provider16;
      this.chatMessagesPresenter = this.provider17;
      this.recipientsSource = this.provider20;
      // desktopPresenter (26) and profileHolder (27) sit in the reverse of their creation order,
      // in which 27 is built before 26.
      this.desktopPresenter = this.provider26;
      this.profileHolder = this.provider27;
      this.dialerPresenter = this.provider28;
      this.presenceProvider = this.provider33;
      this.voicemailSettingsStore = this.provider37;
      this.voicemailRepository = this.provider39;
      this.chatServicesContext = this.provider43;
      this.storageRepository = this.provider47;
      this.settingsSource = this.provider49;
      // moduleHost is mainThreadNotifier and component is appComponent: the same references under
      // second names, set after all numbered suppliers.
      this.moduleHost = mainThreadNotifier;
      this.component = appComponent;
   }
}
