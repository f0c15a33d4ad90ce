/*
 * Supplies encoder registrations and a byte-array conversion. configure adds 200
 * class-to-ObjectEncoder pairs to an EncoderConfig, and apply casts a value to byte[]. Two shared
 * registries exist: defaultRegistry, built eagerly with mode 1, and instance, built lazily with
 * mode 0 by ensureInstance. Only apply reads mode and configure never does, so both registries
 * register exactly the same encoders. Callers must run ensureInstance before reading instance,
 * which is null until then.
 */
package app.shared;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

public final class EncoderRegistry implements Configurator, S3.Converter
{
  /**
   * Created when the class initializes, so it is never null; mode 1 takes the default branch of
   * apply.
   */
  public static final EncoderRegistry defaultRegistry = new EncoderRegistry(1);
  /**
   * Null until ensureInstance first runs; after that it holds a registry built with mode 0.
   */
  public static EncoderRegistry instance;
  /**
   * Read only by apply, where 2 is the only value with its own case, and that case returns the
   * same cast as every other value.
   */
  public final int mode;

  /**
   * Any int is accepted; the shown code creates registries only with 0 and 1.
   */
  public EncoderRegistry(int mode)
  {
    this.mode = mode;
  }

  /**
   * Synchronized on the class, so concurrent first callers create a single registry; later calls
   * find it set and leave it in place.
   */
  public static synchronized void ensureInstance()
  {
    if (instance == null) {
      instance = new EncoderRegistry(0);
    }
  }

  // Every mode passes the value through as a byte array.
  @Override
  public Object apply(Object value)
  {
    // Casting null to byte[] succeeds, so null comes back as null; any other value that is not a
    // byte[] throws ClassCastException, whatever the mode.
    switch (mode) {
      case 2:
        return (byte[]) value;
      default:
        return (byte[]) value;
    }
  }

  /**
   * Each call registers the same fixed list, whatever the mode. Keys are Class objects, and many
   * keys are paired with encoders whose names do not follow the key's name, so this list, not the
   * naming, decides which encoder serves a class.
   */
  public final void configure(EncoderConfig config)
  {
    // ChatUpdateRecord is paired with ChatUpdate.instance. Several later lines follow the same
    // shape, keying a Record-suffixed class to an encoder named after the name without the suffix.
    config.registerEncoder(ChatUpdateRecord.class, ChatUpdate.instance);
    config.registerEncoder(Anchor.class, AnchorEncoder.instance);
    config.registerEncoder(ContactMappersKt.class, ContactMappersKtEncoder.instance);
    config.registerEncoder(JsonObjectUtils.class, JsonObjectUtilsEncoder.instance);
    config.registerEncoder(ThemeColors.class, ThemeColorsEncoder.instance);
    config.registerEncoder(TextLayoutFactory.class, TextLayoutFactoryEncoder.instance);
    config.registerEncoder(Badge.class, BadgeEncoder.instance);
    config.registerEncoder(Banner.class, BannerEncoder.instance);
    config.registerEncoder(Basket.class, BasketEncoder.instance);
    config.registerEncoder(FragmentResults.class, FragmentResultsEncoder.instance);
    config.registerEncoder(Beacon.class, BeaconEncoder.instance);
    config.registerEncoder(CallProviderRecord.class, CallProvider.instance);
    config.registerEncoder(ControllerObservables.class, ControllerObservablesEncoder.instance);
    config.registerEncoder(Blueprint.class, BlueprintEncoder.instance);
    config.registerEncoder(Bookmark.class, BookmarkEncoder.instance);
    config.registerEncoder(ChatsApiRecord.class, ChatsApi.instance);
    config.registerEncoder(DateUtils.class, DateUtilsEncoder.instance);
    config.registerEncoder(Bracket.class, BracketEncoder.instance);
    // The key is a class from the androidx datastore protobuf package, written with its full
    // package path.
    config.registerEncoder(androidx.datastore.preferences.protobuf.g0_2.class, ProtobufValueEncoder.instance);
    config.registerEncoder(Bucket.class, BucketEncoder.instance);
    config.registerEncoder(Cabinet.class, CabinetEncoder.instance);
    config.registerEncoder(Capsule.class, CapsuleEncoder.instance);
    // ConfigHolder, in this package, carries one field, target, which is copied from its builder.
    config.registerEncoder(ConfigHolder.class, ConfigHolderEncoder.instance);
    config.registerEncoder(ResultKt.class, ResultKtEncoder.instance);
    config.registerEncoder(AuthHeadersKt.class, AuthHeadersKtEncoder.instance);
    config.registerEncoder(Caption.class, CaptionEncoder.instance);
    config.registerEncoder(Carrier.class, CarrierEncoder.instance);
    config.registerEncoder(Catalog.class, CatalogEncoder.instance);
    config.registerEncoder(StateEvent.class, StateEventEncoder.instance);
    config.registerEncoder(Chapter.class, ChapterEncoder.instance);
    config.registerEncoder(Checklist.class, ChecklistEncoder.instance);
    config.registerEncoder(Chip.class, ChipEncoder.instance);
    config.registerEncoder(ComparisonHelper.class, ComparisonHelperEncoder.instance);
    config.registerEncoder(Circuit.class, CircuitEncoder.instance);
    // The static block of DetectorOptionsEncoder builds descriptors named inferenceCommonLogEvent,
    // imageInfo and detectorOptions, passing 1 to 3 to Formatter.
    config.registerEncoder(DetectorOptionsRecord.class, DetectorOptionsEncoder.instance);
    // ToolbarCallbacks, an abstract class in this package, is keyed to DetectorModeEncoder, whose
    // descriptors are named detectorMode, streamModeSmoothingRatio and rawSizeMaskEnabled.
    config.registerEncoder(ToolbarCallbacks.class, DetectorModeEncoder.instance);
    config.registerEncoder(Clip.class, ClipEncoder.instance);
    config.registerEncoder(Cluster.class, ClusterEncoder.instance);
    config.registerEncoder(Column.class, ColumnEncoder.instance);
    config.registerEncoder(ErrorSink.class, ErrorSinkEncoder.instance);
    // Nested classes of Y7 are keyed here, on the next line and again further down, and each one
    // gets its own encoder.
    config.registerEncoder(Y7.SetUtils.class, SetUtilsEncoder.instance);
    config.registerEncoder(Y7.Compass.class, CompassEncoder.instance);
    config.registerEncoder(Counter.class, CounterEncoder.instance);
    config.registerEncoder(Coupon.class, CouponEncoder.instance);
    config.registerEncoder(Cradle.class, CradleEncoder.instance);
    config.registerEncoder(ViewFinder.class, ViewFinderEncoder.instance);
    config.registerEncoder(CacheContextRecord.class, CacheContext.instance);
    config.registerEncoder(BridgeGroupMapper.class, BridgeGroupMapperEncoder.instance);
    config.registerEncoder(Crate.class, CrateEncoder.instance);
    config.registerEncoder(LibraryListReader.class, RoomEncoder.instance);
    config.registerEncoder(TopPanelStateRecord.class, TopPanelState.instance);
    config.registerEncoder(Crest.class, CrestEncoder.instance);
    config.registerEncoder(Dial.class, DialEncoder.instance);
    config.registerEncoder(SipStackRecord.class, SipStack.instance);
    config.registerEncoder(ChatNameGeneratorRecord.class, ChatNameGenerator.instance);
    config.registerEncoder(AtomicLongMath.class, AtomicLongMathEncoder.instance);
    config.registerEncoder(ChatMessageItem.class, ChatMessageItemEncoder.instance);
    config.registerEncoder(QuotedMessage.class, QuotedMessageEncoder.instance);
    config.registerEncoder(ClickObservables.class, ClickObservablesEncoder.instance);
    config.registerEncoder(Digest.class, DigestEncoder.instance);
    config.registerEncoder(Docket.class, DocketEncoder.instance);
    config.registerEncoder(ConfigModule.class, LogLevel.instance);
    config.registerEncoder(DisplayModule.class, AttendantTransferState.instance);
    config.registerEncoder(Drawer.class, DrawerEncoder.instance);
    // C5.ConnectionEvent and the plain ConnectionEvent registered further down are different Class
    // keys, so both pairings are kept.
    config.registerEncoder(C5.ConnectionEvent.class, C5ConnectionEventEncoder.instance);
    // The static block of ClassifierOptionsEncoder builds descriptors named errorCode, isColdCall,
    // inputsFormats, outputFormats and options, passing 1 to 5 to Formatter.
    config.registerEncoder(ConfigFactory.class, ClassifierOptionsEncoder.instance);
    config.registerEncoder(Emblem.class, EmblemEncoder.instance);
    config.registerEncoder(Envelope.class, EnvelopeEncoder.instance);
    // InferenceStatsEncoder casts its input to SipFactory and writes logEventKey, eventCount and
    // durationStats from it, so this key matches the type that the encoder reads.
    config.registerEncoder(SipFactory.class, InferenceStatsEncoder.instance);
    // LoggerFactory is the declared type of SipFactory.logEventKey, the first value that
    // InferenceStatsEncoder adds, so that nested value also has an encoder in this list.
    config.registerEncoder(LoggerFactory.class, LoggerFactoryEncoder.instance);
    config.registerEncoder(Fence.class, FenceEncoder.instance);
    config.registerEncoder(Flag.class, FlagEncoder.instance);
    config.registerEncoder(ConnectionEvent.class, ConnectionEventEncoder.instance);
    config.registerEncoder(ContactSortKeys.class, ContactSortKeysEncoder.instance);
    config.registerEncoder(Folder.class, FolderEncoder.instance);
    config.registerEncoder(HttpConfig.class, ChatResult.instance);
    config.registerEncoder(AccountRef.class, SipRegistration.instance);
    config.registerEncoder(ContactSorting.class, ContactSortingEncoder.instance);
    config.registerEncoder(Chat.class, CallRouterHelper.instance);
    config.registerEncoder(ScheduleSaveResult.class, ScheduleSaveResultEncoder.instance);
    config.registerEncoder(Frame.class, FrameEncoder.instance);
    config.registerEncoder(ShowSetupContactActionRecord.class, ShowSetupContactAction.instance);
    config.registerEncoder(ErrorHandler.class, Participant.instance);
    config.registerEncoder(Funnel.class, FunnelEncoder.instance);
    config.registerEncoder(ViewLayoutsKt.class, ViewLayoutsKtEncoder.instance);
    config.registerEncoder(Gauge.class, GaugeEncoder.instance);
    config.registerEncoder(Grid.class, GridEncoder.instance);
    config.registerEncoder(ImageDialogsKt.class, ImageDialogsKtEncoder.instance);
    config.registerEncoder(AddressComparisonKt.class, AddressComparisonKtEncoder.instance);
    config.registerEncoder(ProfileRegistryKt.class, ProfileRegistryKtEncoder.instance);
    config.registerEncoder(ProfileFilesKt.class, ProfileFilesKtEncoder.instance);
    config.registerEncoder(LoggingKt.class, LoggingKtEncoder.instance);
    config.registerEncoder(Handle.class, HandleEncoder.instance);
    config.registerEncoder(Harbor.class, HarborEncoder.instance);
    config.registerEncoder(Hinge.class, HingeEncoder.instance);
    config.registerEncoder(ExtensionStatusKt.class, ExtensionStatusKtEncoder.instance);
    config.registerEncoder(ChatSettingsStateRecord.class, ChatSettingsState.instance);
    config.registerEncoder(Hook.class, HookEncoder.instance);
    config.registerEncoder(PreferenceFlows.class, PreferenceFlowsEncoder.instance);
    config.registerEncoder(ClearSetupActionRecord.class, ClearSetupAction.instance);
    config.registerEncoder(Disposables.class, ChatUiAction.instance);
    config.registerEncoder(DownloadDialogs.class, AddContactAction.instance);
    config.registerEncoder(ChatPresenterRecord.class, ChatPresenter.instance);
    config.registerEncoder(Journal.class, JournalEncoder.instance);
    config.registerEncoder(JsonSerializerChecks.class, ChatPayload.instance);
    config.registerEncoder(AppLoggerRecord.class, AppLogger.instance);
    config.registerEncoder(Kernel.class, KernelEncoder.instance);
    // The key is a class from the material sidesheet package, written with its full package path.
    config.registerEncoder(com.google.android.material.sidesheet.a_2.class, SideSheetTypeEncoder.instance);
    config.registerEncoder(Ladder.class, LadderEncoder.instance);
    config.registerEncoder(TextViewFlowsKt.class, TextViewFlowsKtEncoder.instance);
    config.registerEncoder(Lane.class, LaneEncoder.instance);
    // SupportedFormatsEncoder declares supportedFormats, durationMs, errorCode and
    // allowManualInput, passing 1 to 4 to Formatter.
    config.registerEncoder(SupportedFormatsRecord.class, SupportedFormatsEncoder.instance);
    // SubscriptionDrain is keyed to ImageRequestEncoder, whose descriptors are named
    // callingSource, supportedFormats, durationMs and errorCode.
    config.registerEncoder(SubscriptionDrain.class, ImageRequestEncoder.instance);
    config.registerEncoder(Latch.class, LatchEncoder.instance);
    config.registerEncoder(ChatAddressUtils.class, ChatAddressUtilsEncoder.instance);
    config.registerEncoder(Ledger.class, LedgerEncoder.instance);
    config.registerEncoder(PreferenceHelper.class, PreferenceHelperEncoder.instance);
    config.registerEncoder(Lens.class, LensEncoder.instance);
    config.registerEncoder(Lever.class, LeverEncoder.instance);
    config.registerEncoder(CornerSize.class, CornerSizeEncoder.instance);
    config.registerEncoder(Locker.class, LockerEncoder.instance);
    config.registerEncoder(Marker.class, MarkerEncoder.instance);
    config.registerEncoder(Preconditions.class, OpenChatAction.instance);
    config.registerEncoder(ContactsLifecycleRecord.class, ContactsLifecycle.instance);
    config.registerEncoder(Medal.class, MedalEncoder.instance);
    config.registerEncoder(Meter.class, MeterEncoder.instance);
    config.registerEncoder(Mirror.class, MirrorEncoder.instance);
    config.registerEncoder(Notebook.class, NotebookEncoder.instance);
    config.registerEncoder(VoicemailFilesKt.class, VoicemailFilesKtEncoder.instance);
    config.registerEncoder(Y7.AddressParser.class, AddressParserEncoder.instance);
    config.registerEncoder(Outline.class, OutlineEncoder.instance);
    config.registerEncoder(Packet.class, PacketEncoder.instance);
    config.registerEncoder(Paddle.class, PaddleEncoder.instance);
    config.registerEncoder(Palette.class, PaletteEncoder.instance);
    config.registerEncoder(Panel.class, PanelEncoder.instance);
    config.registerEncoder(InsertPositionRecord.class, InsertPosition.instance);
    config.registerEncoder(SerializerFactory.class, SerializerFactoryEncoder.instance);
    config.registerEncoder(CornerSizeFactory.class, CornerSizeFactoryEncoder.instance);
    config.registerEncoder(LazyKt.class, LazyKtEncoder.instance);
    config.registerEncoder(ThrowablesKt.class, ThrowablesKtEncoder.instance);
    config.registerEncoder(NetworkMonitorRecord.class, NetworkMonitor.instance);
    config.registerEncoder(QueueLoginAction.class, QueueLoginActionEncoder.instance);
    config.registerEncoder(Parcel.class, ParcelEncoder.instance);
    config.registerEncoder(Patch.class, PatchEncoder.instance);
    config.registerEncoder(Pebble.class, PebbleEncoder.instance);
    config.registerEncoder(LabelKeys.class, LabelKeysEncoder.instance);
    // ApiClient2 here and ApiClient a few lines below are different keys, each with its own
    // encoder.
    config.registerEncoder(ApiClient2.class, ApiClient2Encoder.instance);
    config.registerEncoder(Pillar.class, PillarEncoder.instance);
    config.registerEncoder(Pivot.class, PivotEncoder.instance);
    config.registerEncoder(Plank.class, PlankEncoder.instance);
    config.registerEncoder(ControllerLogTag.class, ControllerLogTagEncoder.instance);
    config.registerEncoder(ApiClient.class, ApiClientEncoder.instance);
    config.registerEncoder(Pocket.class, PocketEncoder.instance);
    config.registerEncoder(Portal.class, PortalEncoder.instance);
    config.registerEncoder(OptionalValuesRecord.class, OptionalValues.instance);
    config.registerEncoder(Pouch.class, PouchEncoder.instance);
    config.registerEncoder(SinkType.class, SinkTypeEncoder.instance);
    config.registerEncoder(Prism.class, PrismEncoder.instance);
    config.registerEncoder(Pulley.class, PulleyEncoder.instance);
    config.registerEncoder(Quiver.class, QuiverEncoder.instance);
    config.registerEncoder(DataStoreFilesKt.class, DataStoreFilesKtEncoder.instance);
    config.registerEncoder(Rack.class, RackEncoder.instance);
    config.registerEncoder(Rail.class, RailEncoder.instance);
    config.registerEncoder(FragmentLifecyclesKt.class, FragmentLifecyclesKtEncoder.instance);
    config.registerEncoder(Receipt.class, ReceiptEncoder.instance);
    config.registerEncoder(Ribbon.class, RibbonEncoder.instance);
    config.registerEncoder(ContactQueryRecord.class, ContactQuery.instance);
    config.registerEncoder(ImportanceNames.class, ActionResult.instance);
    // The key is written with its full package path, app.telemetry.Roster.
    config.registerEncoder(app.telemetry.Roster.class, RosterEncoder.instance);
    // ParamsEncoder declares inferenceCommonLogEvent, imageInfo, errorCode and params, passing 1
    // to 4 to Formatter.
    config.registerEncoder(ParamsRecord.class, ParamsEncoder.instance);
    config.registerEncoder(Rudder.class, RudderEncoder.instance);
    config.registerEncoder(ChatMessage2.class, ChatMessage2Encoder.instance);
    config.registerEncoder(CallScreenController.class, CallScreenControllerEncoder.instance);
    config.registerEncoder(Satchel.class, SatchelEncoder.instance);
    config.registerEncoder(Scroll.class, ScrollEncoder.instance);
    config.registerEncoder(Seal.class, SealEncoder.instance);
    config.registerEncoder(Shelf.class, ShelfEncoder.instance);
    config.registerEncoder(Shutter.class, ShutterEncoder.instance);
    config.registerEncoder(Signal.class, SignalEncoder.instance);
    config.registerEncoder(Sleeve.class, SleeveEncoder.instance);
    config.registerEncoder(Slot.class, SlotEncoder.instance);
    config.registerEncoder(Socket.class, SocketEncoder.instance);
    // RequestResultEncoder declares request, result and durationMs; ErrorStatusEncoder, on the
    // next line, declares status, filename and lineNumber.
    config.registerEncoder(RequestResultRecord.class, RequestResultEncoder.instance);
    config.registerEncoder(ErrorStatusRecord.class, ErrorStatusEncoder.instance);
    config.registerEncoder(Spindle.class, SpindleEncoder.instance);
    config.registerEncoder(ChatUiEventRecord.class, ChatUiEvent.instance);
    config.registerEncoder(Spool.class, SpoolEncoder.instance);
    config.registerEncoder(Stamp.class, StampEncoder.instance);
    config.registerEncoder(FlowExtensions.class, ShowContactAction.instance);
    config.registerEncoder(ChatCreationStateRecord.class, ChatCreationState.instance);
    config.registerEncoder(Stencil.class, StencilEncoder.instance);
    config.registerEncoder(Strap.class, StrapEncoder.instance);
    config.registerEncoder(Stripe.class, StripeEncoder.instance);
    config.registerEncoder(Tablet.class, TabletEncoder.instance);
    config.registerEncoder(Tally.class, TallyEncoder.instance);
    config.registerEncoder(Tether.class, TetherEncoder.instance);
    config.registerEncoder(CoroutineRunner.class, ParticipantsUpdate.instance);
    config.registerEncoder(Ticket.class, TicketEncoder.instance);
    config.registerEncoder(Token.class, TokenEncoder.instance);
    // This is the last of the 200 registrations. configure returns nothing, so the EncoderConfig
    // passed in is its only output.
    config.registerEncoder(CombineObservables.class, CallContactAction.instance);
  }
}
