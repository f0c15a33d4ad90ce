package app.desktop;

import android.content.Context;

import app.audio.AudioPlayerControllerImpl;
import app.audio.ExoAudioPlayer;
import app.audio.PlaybackDependencies;
import app.call.ValueConverter;
import app.callflow.FragmentHelpers;
import app.callhistory.CallHistoryFunctions;
import app.core.AppEnvironment;
import app.dialog.AccountStore;
import app.di.DelegateProvider;
import app.di.ProviderSupplier;
import app.di.ScopedProvider;
import app.di.SingleCheckProvider;
import app.dispatch3.ContactsAccountConfig;
import app.dispatch4.FeatureRegistry;
import app.push.ConfigStore;
import app.settings.SharedPrefsStore;
import app.sync2.ContactBatchBuilder;
import app.util.ContextUtils;
import com.google.android.gms.common.e_2;
import com.telvafen.syronor.Logger;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.util.asserts.Asserts;
import recorder.NetworkMonitor;

/**
 * The constructor wires one supplier per integer index, and the static accessors below expose a
 * subset of them by name. The factory methods build objects from the application context plus
 * values pulled from these suppliers.
 */
public final class AppComponent extends EngineTaskBuilder {
   /**
    * This holds the same reference as this. It is passed as the owning component to every provider
    * built in the constructor.
    */
   public final AppComponent self = this;
   public final AppEnvironment environment;
   public final ConfigStore config;
   public final e_2 googleApi;
   public final AccountStore accountStore;
   public final ProviderSupplier provider1;
   public final ProviderSupplier provider3;
   public final ProviderSupplier provider6;
   public final ProviderSupplier provider5;
   public final ProviderSupplier provider4;
   public final ProviderSupplier provider8;
   public final ProviderSupplier provider10;
   public final ProviderSupplier provider11;
   public final ProviderSupplier provider9;
   public final ProviderSupplier provider12;
   public final ProviderSupplier provider7;
   public final ProviderSupplier provider13;
   public final ProviderSupplier provider2;
   public final ProviderSupplier provider0;
   public final ProviderSupplier provider14;
   public final ProviderSupplier provider15;
   public final ProviderSupplier provider17;
   public final ProviderSupplier provider16;
   public final ProviderSupplier provider21;
   public final ProviderSupplier provider22;
   public final ProviderSupplier provider23;
   public final ProviderSupplier provider20;
   public final ProviderSupplier provider26;
   public final ProviderSupplier provider25;
   public final ProviderSupplier provider28;
   public final ProviderSupplier provider30;
   public final ProviderSupplier provider31;
   public final ProviderSupplier provider29;
   public final ProviderSupplier provider32;
   public final ProviderSupplier provider27;
   public final ProviderSupplier provider24;
   public final ProviderSupplier provider35;
   public final ProviderSupplier provider34;
   public final ProviderSupplier provider33;
   public final ProviderSupplier provider19;
   public final ProviderSupplier provider38;
   public final ProviderSupplier provider37;
   public final ProviderSupplier provider40;
   public final ProviderSupplier provider41;
   public final ProviderSupplier provider39;
   public final ProviderSupplier provider47;
   public final ProviderSupplier provider46;
   public final ProviderSupplier provider48;
   public final ProviderSupplier provider49;
   public final ProviderSupplier provider45;
   public final ProviderSupplier provider44;
   public final ProviderSupplier provider43;
   public final ProviderSupplier provider42;
   public final ProviderSupplier provider51;
   public final ProviderSupplier provider52;
   public final ProviderSupplier provider50;
   public final ProviderSupplier provider36;
   public final ProviderSupplier provider59;
   public final ProviderSupplier provider58;
   public final ProviderSupplier provider60;
   public final ProviderSupplier provider57;
   public final ProviderSupplier provider63;
   public final ProviderSupplier provider62;
   public final ProviderSupplier provider61;
   public final ProviderSupplier provider64;
   public final ProviderSupplier provider56;
   public final ProviderSupplier provider66;
   public final ProviderSupplier provider67;
   public final ProviderSupplier provider65;
   public final ProviderSupplier provider68;
   public final ProviderSupplier provider69;
   public final ProviderSupplier provider74;
   public final ProviderSupplier provider73;
   public final ProviderSupplier provider76;
   public final ProviderSupplier provider75;
   public final ProviderSupplier provider72;
   public final ProviderSupplier provider71;
   public final ProviderSupplier provider78;
   public final ProviderSupplier provider77;
   public final ProviderSupplier provider79;
   public final ProviderSupplier provider70;
   public final ProviderSupplier provider80;
   public final ProviderSupplier provider55;
   public final ProviderSupplier provider82;
   public final ProviderSupplier provider84;
   public final ProviderSupplier provider85;
   public final ProviderSupplier provider83;
   public final ProviderSupplier provider86;
   public final ProviderSupplier provider81;
   public final ProviderSupplier provider87;
   public final ProviderSupplier provider88;
   public final ProviderSupplier provider90;
   public final ProviderSupplier provider91;
   public final ProviderSupplier provider89;
   public final ProviderSupplier provider92;
   public final ProviderSupplier provider94;
   public final ProviderSupplier provider93;
   public final ProviderSupplier provider96;
   public final ProviderSupplier provider97;
   public final ProviderSupplier provider95;
   public final ProviderSupplier provider100;
   public final ProviderSupplier provider102;
   public final ProviderSupplier provider101;
   public final DelegateProvider providerHolder;
   public final ProviderSupplier provider103;
   public final ProviderSupplier provider99;
   public final ProviderSupplier provider98;
   public final ProviderSupplier provider104;
   public final ProviderSupplier provider105;
   public final ProviderSupplier provider106;
   public final ProviderSupplier provider109;
   public final ProviderSupplier provider108;
   public final ProviderSupplier provider110;
   public final ProviderSupplier provider111;
   public final ProviderSupplier provider113;
   public final ProviderSupplier provider114;
   public final ProviderSupplier provider116;
   public final ProviderSupplier provider115;
   public final ProviderSupplier provider112;
   public final ProviderSupplier provider117;
   public final ProviderSupplier provider107;
   public final ProviderSupplier provider120;
   public final ProviderSupplier provider119;
   public final ProviderSupplier provider118;
   public final ProviderSupplier provider53;
   public final ProviderSupplier provider18;
   public final ProviderSupplier provider121;
   public final ProviderSupplier provider123;
   public final ProviderSupplier provider124;
   public final ProviderSupplier provider122;
   public final ProviderSupplier provider126;
   public final ProviderSupplier provider125;
   public final ProviderSupplier provider129;
   public final ProviderSupplier provider132;
   public final ProviderSupplier provider131;
   public final ProviderSupplier provider130;
   public final ProviderSupplier provider133;
   public final ProviderSupplier provider128;
   public final ProviderSupplier provider127;
   public final ProviderSupplier provider136;
   public final ProviderSupplier provider135;
   public final ProviderSupplier provider137;
   public final ProviderSupplier provider134;
   public final ProviderSupplier provider138;
   public final ProviderSupplier provider139;
   public final ProviderSupplier provider140;
   public final ProviderSupplier provider141;
   public final ProviderSupplier provider142;
   public final ProviderSupplier provider143;
   public final ProviderSupplier provider145;
   public final ProviderSupplier provider144;
   public final ProviderSupplier provider146;
   public final ProviderSupplier provider147;
   public final ProviderSupplier provider148;
   public final ProviderSupplier provider149;
   public final ProviderSupplier provider150;
   public final ProviderSupplier provider151;
   public final ProviderSupplier provider152;
   public final ProviderSupplier provider153;
   public final ProviderSupplier provider154;
   public final ProviderSupplier provider155;
   public final ProviderSupplier provider156;
   public final ProviderSupplier provider157;
   public final ProviderSupplier provider158;
   public final ProviderSupplier provider159;
   public final ProviderSupplier provider160;
   public final ProviderSupplier provider161;
   public final ProviderSupplier provider162;
   public final ProviderSupplier provider163;
   public final ProviderSupplier provider165;
   public final ProviderSupplier provider166;
   public final ProviderSupplier provider164;
   public final ProviderSupplier provider167;
   public final ProviderSupplier provider169;
   public final ProviderSupplier provider168;
   public final ProviderSupplier provider170;
   public final ProviderSupplier provider171;
   public final ProviderSupplier provider173;
   public final ProviderSupplier provider174;
   public final ProviderSupplier provider172;
   public final ProviderSupplier provider175;
   public final ProviderSupplier provider176;
   public final ProviderSupplier provider177;
   public final ProviderSupplier provider178;
   public final ProviderSupplier provider179;
   public final ProviderSupplier provider181;
   public final ProviderSupplier provider180;
   public final ProviderSupplier provider182;
   public final ProviderSupplier provider183;

   /**
    * callHistoryFunctions and valueConverter are accepted but not stored in any field shown here.
    * environment, config, googleApi and accountStore are stored before any provider is created, so
    * providers built afterwards can read them.
    */
   public AppComponent(AppEnvironment environment, e_2 googleApi, CallHistoryFunctions callHistoryFunctions, ValueConverter valueConverter, ConfigStore config, AccountStore accountStore) {
      this.environment = environment;
      this.config = config;
      this.googleApi = googleApi;
      this.accountStore = accountStore;
      // Each provider field is built from this component and an integer index, and the field
      // suffix matches that index. Field order differs from numeric order, so a provider that
      // reads another field while being constructed needs that field assigned on an earlier line.
      // Moving a line can leave such a field still null when it is read.
      this.provider1 = FragmentHelpers.toSingle(this.self, 1);
      this.provider3 = FragmentHelpers.toSingle(this.self, 3);
      this.provider6 = FragmentHelpers.toSingle(this.self, 6);
      this.provider5 = FragmentHelpers.toSingle(this.self, 5);
      this.provider4 = FragmentHelpers.toSingle(this.self, 4);
      this.provider8 = FragmentHelpers.toSingle(this.self, 8);
      this.provider10 = FragmentHelpers.toSingle(this.self, 10);
      this.provider11 = FragmentHelpers.toSingle(this.self, 11);
      this.provider9 = FragmentHelpers.toSingle(this.self, 9);
      this.provider12 = FragmentHelpers.toSingle(this.self, 12);
      this.provider7 = FragmentHelpers.toSingle(this.self, 7);
      this.provider13 = FragmentHelpers.toSingle(this.self, 13);
      this.provider2 = FragmentHelpers.toSingle(this.self, 2);
      this.provider0 = FragmentHelpers.toSingle(this.self, 0);
      this.provider14 = FragmentHelpers.toSingle(this.self, 14);
      this.provider15 = FragmentHelpers.toSingle(this.self, 15);
      this.provider17 = FragmentHelpers.toSingle(this.self, 17);
      this.provider16 = FragmentHelpers.toSingle(this.self, 16);
      this.provider21 = FragmentHelpers.toSingle(this.self, 21);
      this.provider22 = FragmentHelpers.toSingle(this.self, 22);
      // This index is wrapped with SingleCheckProvider.wrap around a ControllerLogTag instead of
      // going through FragmentHelpers.toSingle. The same pattern recurs at several other indices
      // below. Changing which helper builds an index can change how often its target is created.
      this.provider23 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 23));
      this.provider20 = FragmentHelpers.toSingle(this.self, 20);
      this.provider26 = FragmentHelpers.toSingle(this.self, 26);
      this.provider25 = FragmentHelpers.toSingle(this.self, 25);
      this.provider28 = FragmentHelpers.toSingle(this.self, 28);
      this.provider30 = FragmentHelpers.toSingle(this.self, 30);
      this.provider31 = FragmentHelpers.toSingle(this.self, 31);
      this.provider29 = FragmentHelpers.toSingle(this.self, 29);
      this.provider32 = FragmentHelpers.toSingle(this.self, 32);
      this.provider27 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 27));
      this.provider24 = FragmentHelpers.toSingle(this.self, 24);
      this.provider35 = FragmentHelpers.toSingle(this.self, 35);
      this.provider34 = FragmentHelpers.toSingle(this.self, 34);
      this.provider33 = FragmentHelpers.toSingle(this.self, 33);
      this.provider19 = FragmentHelpers.toSingle(this.self, 19);
      this.provider38 = FragmentHelpers.toSingle(this.self, 38);
      this.provider37 = FragmentHelpers.toSingle(this.self, 37);
      this.provider40 = FragmentHelpers.toSingle(this.self, 40);
      this.provider41 = FragmentHelpers.toSingle(this.self, 41);
      this.provider39 = FragmentHelpers.toSingle(this.self, 39);
      this.provider47 = FragmentHelpers.toSingle(this.self, 47);
      this.provider46 = FragmentHelpers.toSingle(this.self, 46);
      this.provider48 = FragmentHelpers.toSingle(this.self, 48);
      this.provider49 = FragmentHelpers.toSingle(this.self, 49);
      this.provider45 = FragmentHelpers.toSingle(this.self, 45);
      this.provider44 = FragmentHelpers.toSingle(this.self, 44);
      this.provider43 = FragmentHelpers.toSingle(this.self, 43);
      this.provider42 = FragmentHelpers.toSingle(this.self, 42);
      this.provider51 = FragmentHelpers.toSingle(this.self, 51);
      this.provider52 = FragmentHelpers.toSingle(this.self, 52);
      this.provider50 = FragmentHelpers.toSingle(this.self, 50);
      this.provider36 = FragmentHelpers.toSingle(this.self, 36);
      this.provider59 = FragmentHelpers.toSingle(this.self, 59);
      this.provider58 = FragmentHelpers.toSingle(this.self, 58);
      this.provider60 = FragmentHelpers.toSingle(this.self, 60);
      this.provider57 = FragmentHelpers.toSingle(this.self, 57);
      this.provider63 = FragmentHelpers.toSingle(this.self, 63);
      this.provider62 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 62));
      this.provider61 = FragmentHelpers.toSingle(this.self, 61);
      this.provider64 = FragmentHelpers.toSingle(this.self, 64);
      this.provider56 = FragmentHelpers.toSingle(this.self, 56);
      this.provider66 = FragmentHelpers.toSingle(this.self, 66);
      this.provider67 = FragmentHelpers.toSingle(this.self, 67);
      this.provider65 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 65));
      this.provider68 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 68));
      this.provider69 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 69));
      this.provider74 = FragmentHelpers.toSingle(this.self, 74);
      this.provider73 = FragmentHelpers.toSingle(this.self, 73);
      this.provider76 = FragmentHelpers.toSingle(this.self, 76);
      this.provider75 = FragmentHelpers.toSingle(this.self, 75);
      this.provider72 = FragmentHelpers.toSingle(this.self, 72);
      this.provider71 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 71));
      this.provider78 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 78));
      this.provider77 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 77));
      this.provider79 = FragmentHelpers.toSingle(this.self, 79);
      this.provider70 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 70));
      this.provider80 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 80));
      this.provider55 = FragmentHelpers.toSingle(this.self, 55);
      this.provider82 = FragmentHelpers.toSingle(this.self, 82);
      this.provider84 = FragmentHelpers.toSingle(this.self, 84);
      this.provider85 = FragmentHelpers.toSingle(this.self, 85);
      this.provider83 = FragmentHelpers.toSingle(this.self, 83);
      this.provider86 = FragmentHelpers.toSingle(this.self, 86);
      this.provider81 = FragmentHelpers.toSingle(this.self, 81);
      this.provider87 = FragmentHelpers.toSingle(this.self, 87);
      this.provider88 = FragmentHelpers.toSingle(this.self, 88);
      this.provider90 = FragmentHelpers.toSingle(this.self, 90);
      this.provider91 = FragmentHelpers.toSingle(this.self, 91);
      this.provider89 = FragmentHelpers.toSingle(this.self, 89);
      this.provider92 = FragmentHelpers.toSingle(this.self, 92);
      this.provider94 = FragmentHelpers.toSingle(this.self, 94);
      this.provider93 = FragmentHelpers.toSingle(this.self, 93);
      this.provider96 = FragmentHelpers.toSingle(this.self, 96);
      this.provider97 = FragmentHelpers.toSingle(this.self, 97);
      this.provider95 = FragmentHelpers.toSingle(this.self, 95);
      this.provider100 = FragmentHelpers.toSingle(this.self, 100);
      this.provider102 = FragmentHelpers.toSingle(this.self, 102);
      this.provider101 = FragmentHelpers.toSingle(this.self, 101);
      this.providerHolder = new DelegateProvider();
      this.provider103 = FragmentHelpers.toSingle(this.self, 103);
      this.provider99 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 99));
      this.provider98 = FragmentHelpers.toSingle(this.self, 98);
      this.provider104 = FragmentHelpers.toSingle(this.self, 104);
      // The holder may only receive its delegate once
      DelegateProvider holder = this.providerHolder;
      // Index 54 has no field of its own in this class; it is reached only through providerHolder.
      // The getProviderHolder accessor hands out that holder rather than a direct supplier.
      ProviderSupplier delegate = FragmentHelpers.toSingle(this.self, 54);
      // A non-null delegate here means the holder was already wired. The check stops a later
      // assignment from silently replacing a target that consumers may have already resolved
      // through the holder.
      if (holder.delegate != null) {
         throw new IllegalStateException();
      }
      holder.delegate = delegate;
      this.provider105 = FragmentHelpers.toSingle(this.self, 105);
      this.provider106 = FragmentHelpers.toSingle(this.self, 106);
      // Indices 109 and 108 are built with ScopedProvider.scoped rather than the single or
      // single-check forms used elsewhere. createCallController reads provider108 through this
      // scoped supplier.
      this.provider109 = ScopedProvider.scoped(new ControllerLogTag(this.self, 109));
      this.provider108 = ScopedProvider.scoped(new ControllerLogTag(this.self, 108));
      this.provider110 = FragmentHelpers.toSingle(this.self, 110);
      this.provider111 = FragmentHelpers.toSingle(this.self, 111);
      this.provider113 = FragmentHelpers.toSingle(this.self, 113);
      this.provider114 = FragmentHelpers.toSingle(this.self, 114);
      this.provider116 = FragmentHelpers.toSingle(this.self, 116);
      this.provider115 = FragmentHelpers.toSingle(this.self, 115);
      this.provider112 = FragmentHelpers.toSingle(this.self, 112);
      this.provider117 = FragmentHelpers.toSingle(this.self, 117);
      this.provider107 = FragmentHelpers.toSingle(this.self, 107);
      this.provider120 = FragmentHelpers.toSingle(this.self, 120);
      this.provider119 = FragmentHelpers.toSingle(this.self, 119);
      this.provider118 = FragmentHelpers.toSingle(this.self, 118);
      this.provider53 = FragmentHelpers.toSingle(this.self, 53);
      this.provider18 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 18));
      this.provider121 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 121));
      this.provider123 = FragmentHelpers.toSingle(this.self, 123);
      this.provider124 = FragmentHelpers.toSingle(this.self, 124);
      this.provider122 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 122));
      this.provider126 = FragmentHelpers.toSingle(this.self, 126);
      this.provider125 = SingleCheckProvider.wrap(new ControllerLogTag(this.self, 125));
      this.provider129 = FragmentHelpers.toSingle(this.self, 129);
      this.provider132 = FragmentHelpers.toSingle(this.self, 132);
      this.provider131 = FragmentHelpers.toSingle(this.self, 131);
      this.provider130 = FragmentHelpers.toSingle(this.self, 130);
      this.provider133 = FragmentHelpers.toSingle(this.self, 133);
      this.provider128 = FragmentHelpers.toSingle(this.self, 128);
      this.provider127 = FragmentHelpers.toSingle(this.self, 127);
      this.provider136 = FragmentHelpers.toSingle(this.self, 136);
      this.provider135 = FragmentHelpers.toSingle(this.self, 135);
      this.provider137 = FragmentHelpers.toSingle(this.self, 137);
      this.provider134 = FragmentHelpers.toSingle(this.self, 134);
      this.provider138 = FragmentHelpers.toSingle(this.self, 138);
      this.provider139 = FragmentHelpers.toSingle(this.self, 139);
      this.provider140 = FragmentHelpers.toSingle(this.self, 140);
      this.provider141 = FragmentHelpers.toSingle(this.self, 141);
      this.provider142 = FragmentHelpers.toSingle(this.self, 142);
      this.provider143 = FragmentHelpers.toSingle(this.self, 143);
      this.provider145 = FragmentHelpers.toSingle(this.self, 145);
      this.provider144 = FragmentHelpers.toSingle(this.self, 144);
      this.provider146 = FragmentHelpers.toSingle(this.self, 146);
      this.provider147 = FragmentHelpers.toSingle(this.self, 147);
      this.provider148 = FragmentHelpers.toSingle(this.self, 148);
      this.provider149 = FragmentHelpers.toSingle(this.self, 149);
      this.provider150 = FragmentHelpers.toSingle(this.self, 150);
      this.provider151 = FragmentHelpers.toSingle(this.self, 151);
      this.provider152 = FragmentHelpers.toSingle(this.self, 152);
      this.provider153 = FragmentHelpers.toSingle(this.self, 153);
      this.provider154 = FragmentHelpers.toSingle(this.self, 154);
      this.provider155 = FragmentHelpers.toSingle(this.self, 155);
      this.provider156 = FragmentHelpers.toSingle(this.self, 156);
      this.provider157 = FragmentHelpers.toSingle(this.self, 157);
      this.provider158 = FragmentHelpers.toSingle(this.self, 158);
      this.provider159 = FragmentHelpers.toSingle(this.self, 159);
      this.provider160 = FragmentHelpers.toSingle(this.self, 160);
      this.provider161 = FragmentHelpers.toSingle(this.self, 161);
      this.provider162 = FragmentHelpers.toSingle(this.self, 162);
      this.provider163 = FragmentHelpers.toSingle(this.self, 163);
      this.provider165 = FragmentHelpers.toSingle(this.self, 165);
      this.provider166 = FragmentHelpers.toSingle(this.self, 166);
      this.provider164 = FragmentHelpers.toSingle(this.self, 164);
      this.provider167 = FragmentHelpers.toSingle(this.self, 167);
      this.provider169 = FragmentHelpers.toSingle(this.self, 169);
      this.provider168 = FragmentHelpers.toSingle(this.self, 168);
      this.provider170 = FragmentHelpers.toSingle(this.self, 170);
      this.provider171 = FragmentHelpers.toSingle(this.self, 171);
      this.provider173 = FragmentHelpers.toSingle(this.self, 173);
      this.provider174 = FragmentHelpers.toSingle(this.self, 174);
      this.provider172 = FragmentHelpers.toSingle(this.self, 172);
      this.provider175 = FragmentHelpers.toSingle(this.self, 175);
      this.provider176 = FragmentHelpers.toSingle(this.self, 176);
      this.provider177 = FragmentHelpers.toSingle(this.self, 177);
      this.provider178 = FragmentHelpers.toSingle(this.self, 178);
      this.provider179 = FragmentHelpers.toSingle(this.self, 179);
      this.provider181 = FragmentHelpers.toSingle(this.self, 181);
      this.provider180 = FragmentHelpers.toSingle(this.self, 180);
      this.provider182 = FragmentHelpers.toSingle(this.self, 182);
      this.provider183 = FragmentHelpers.toSingle(this.self, 183);
   }

   /**
    * Each accessor returns a fixed field. A renumbered index must be updated in both the
    * constructor and its accessor, or the accessor will return the wrong supplier.
    */
   public static ProviderSupplier getCallHistoryProvider(AppComponent component) {
      return component.provider42;
   }

   public static AppEnvironment getEnvironment(AppComponent component) {
      return component.environment;
   }

   public static DelegateProvider getProviderHolder(AppComponent component) {
      return component.providerHolder;
   }

   /**
    * Both this accessor and getLoggerProviderAlt exist, but they return different fields, 94 and
    * 0. The factory methods below cast provider0's value to Logger.
    */
   public static ProviderSupplier getLoggerProvider(AppComponent component) {
      return component.provider94;
   }

   public static ProviderSupplier getAccountProvider(AppComponent component) {
      return component.provider39;
   }

   public static ProviderSupplier getCallStateProvider(AppComponent component) {
      return component.provider111;
   }

   /**
    * This returns provider44, whose value createContactsView casts to FeatureRegistry.
    */
   public static ProviderSupplier getContactsProvider(AppComponent component) {
      return component.provider44;
   }

   public static ProviderSupplier getAssertsProvider(AppComponent component) {
      return component.provider16;
   }

   public static ProviderSupplier getRegistrationProvider(AppComponent component) {
      return component.provider26;
   }

   public static ProviderSupplier getLoggerProviderAlt(AppComponent component) {
      return component.provider0;
   }

   public static ProviderSupplier getSchedulerProvider(AppComponent component) {
      return component.provider24;
   }

   public static ProviderSupplier getDialerProvider(AppComponent component) {
      return component.provider66;
   }

   public static ProviderSupplier getNetworkProvider(AppComponent component) {
      return component.provider20;
   }

   /**
    * This returns provider12, whose value createCallController and createContactsView cast to
    * SchedulerProvider, not to a preferences type. It is the name of the accessor that says
    * "preferences".
    */
   public static ProviderSupplier getPreferencesProvider(AppComponent component) {
      return component.provider12;
   }

   /**
    * This returns provider1, whose value createContactsView casts to SharedPrefsStore.
    */
   public static ProviderSupplier getStorageProvider(AppComponent component) {
      return component.provider1;
   }

   @Override
   public final ContactBatchBuilder createMainScreenModel() {
      Object companion = ContactBatchBuilder.Companion;
      AppEnvironment environment = this.environment;
      Context context = environment.applicationContext;
      ContextUtils.checkNotNull(context);
      Context accountContext = environment.applicationContext;
      ContextUtils.checkNotNull(accountContext);
      ContactsAccountConfig accountConfig = new ContactsAccountConfig(accountContext);
      Logger logger = (Logger) this.provider0.get();
      return new ContactBatchBuilder(context, accountConfig, logger);
   }

   /**
    * A new ExoAudioPlayer and controller are created on every call. The other collaborators come
    * from suppliers whose reuse depends on how each was wrapped in the constructor. Each get()
    * result is cast, so a supplier registered with a different type fails here with
    * ClassCastException.
    */
   public final AudioPlayerControllerImpl createCallController() {
      Context context = this.environment.applicationContext;
      ContextUtils.checkNotNull(context);
      SchedulerProvider schedulerProvider = (SchedulerProvider) this.provider12.get();
      PlaybackDependencies playbackDependencies = (PlaybackDependencies) this.provider144.get();
      ExoAudioPlayer audioPlayer = new ExoAudioPlayer(context, schedulerProvider, playbackDependencies);
      Logger logger = (Logger) this.provider0.get();
      NetworkMonitor networkMonitor = (NetworkMonitor) this.provider108.get();
      Asserts asserts = (Asserts) this.provider16.get();
      AwayFwProfile awayFwProfile = (AwayFwProfile) this.provider146.get();
      return new AudioPlayerControllerImpl(audioPlayer, logger, networkMonitor, asserts, awayFwProfile);
   }

   /**
    * A new ContactQuery is built on each call. The context must be non-null, and suppliers 1, 12
    * and 44 must yield SharedPrefsStore, SchedulerProvider and FeatureRegistry respectively.
    */
   public final ContactQuery createContactsView() {
      Context context = this.environment.applicationContext;
      ContextUtils.checkNotNull(context);
      SharedPrefsStore prefsStore = (SharedPrefsStore) this.provider1.get();
      SchedulerProvider schedulerProvider = (SchedulerProvider) this.provider12.get();
      FeatureRegistry featureRegistry = (FeatureRegistry) this.provider44.get();
      return new ContactQuery(context, prefsStore, schedulerProvider, featureRegistry);
   }
}
