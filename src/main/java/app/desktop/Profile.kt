package app.desktop

import io.reactivex.rxjava3.core.Observable

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import android.content.SharedPreferences
import app.net.ServerUrl
import app.profiles.CodecStorage
import app.speeddial.WidgetStyle
import app.streams.ProfileStreamFunction
import app.web.UrlParser
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import java.util.concurrent.atomic.AtomicReference

class Profile(
	val key: String,
	profileChangeStream: PublishSubject<Any>,
	val context: Context,
	val schedulers: SchedulerProvider,
	val asserts: Asserts,
	val log: Logger
) : TextProvider {
	var suspended : Boolean = false

	val prefs: SharedPreferences =
		context.getSharedPreferences(key, Context.MODE_PRIVATE)
	val prefsStore: CodecStorage = CodecStorage(prefs)

	/** The preferences under the name the provisioning runner reads. */
	@JvmField
	val preferences: SharedPreferences = prefs

	/** The server's public (external) address. */
	val serverExt: String get() = prefs.getString("account.serverExt", "") ?: ""

	val activeStream: Observable<*>

	val activeProfiles: Observable<*>

	/** This profile's change events (the shared activeStream), as the profile streams re-read it on. */
	val updates: Observable<*> get() = activeStream

	/** The account this profile signs in as (its extension), as the presence service compares it. */
	val accountId: String get() = getTitle()

	var cachedLabel: String

	init {
		AtomicReference<Any>()
		// The stream is filtered and mapped, then shared so every subscriber sees the same change
		// events.
		val filtered = profileChangeStream.filter(ProfileStreamFunction(this, 4))
		val mapped = filtered.filter(ProfileStreamFunction(this, 5))
		val shared = mapped.doOnNext(ProfileChangeHandler(this, 0)).replay(1)
		activeStream = shared.refCount()
		activeProfiles = activeStream.filter(ProfileMappers.PROFILE_REGISTERED)
		// Assigned before the logging below so every property is set when profileName reads prefs.
		cachedLabel = ""

		if (log.level <= LogLevel.Info) {
			log.output.write(LogLevel.Info, TAG, "init profile $key")
		}
		if (log.level <= LogLevel.Debug) {
			log.output.write(LogLevel.Debug, TAG, "creating profile with key $key, real $key")
		}
		if (log.level <= LogLevel.Debug) {
			log.output.write(LogLevel.Debug, TAG, "Profile name = ${this.profileName}, prefs size = ${prefs.all.size}")
		}
   	}

    override fun getTitle(): String = prefs.getString("account.user", "") ?: ""

    override fun getSubtitle(): String = prefs.getString("account.extGuid", "") ?: ""

    /** The extension number of the account (the older Profile's getExtension). */
    val extension: String get() = getTitle()

    /** The extension's guid (the older Profile's getGUID). */
    val guid: String get() = getSubtitle()

	/**
	 * Applies the given changes to the preferences unless the profile is suspended.
	 */
	fun edit(l: SharedPreferences.Editor.()->Unit) {
		// While suspended, edits are dropped silently, not queued for later.
		if(!suspended) prefs.edit().also(l).apply()
	}

	/** The same edit, staged by one of KeyMatcher's editor writes (its ids 4 to 8). */
	fun edit(change: app.callflow.KeyMatcher) = edit { change(this) }

	/** Applies a counter change (the call history's missed-call mark, an IntMatcher editor write) to the preferences. */
	fun publish(change: app.callflow.IntMatcher) = edit { change(this) }

	/** The SIP server's host: the server, else the external server (buildSipUri's order). */
	fun host(): String = (prefs.getString("account.server", "") ?: "").ifEmpty { prefs.getString("account.serverExt", "") ?: "" }

	/** The SIP user name (the extension). */
	fun userName(): String = getTitle()

	/** The SIP authentication id. */
	fun authId(): String = prefs.getString("account.authId", "") ?: ""

	/**
	 * @return The profile's identity string, consisting of the user name followed by "@" and the server host.
	 */
	val identity: String get() {
		val ext = getTitle()
		// The identity prefers serverExt over server, the opposite order from buildSipUri.
		val host =
			(prefs.getString("account.serverExt", "") ?: "").ifEmpty { prefs.getString("account.server", "") ?: "" }

		return "$ext@$host"
	}

	/**
	 * Constructs a SIP URI consisting of the user and host part.
	 *
	 * @param extNumber         Overrides the user name part. If this is empty the profile's user name is used.
	 * @param isVoiceMail       Appends the voicemail user parameter.
	 */
	fun buildSipUri(extNumber: String, isVoiceMail: Boolean): String {
		// Pick the host from the profile's and account's preferences
		var host = (prefs.getString("account.server", "") ?: "").ifEmpty {
			prefs.getString("account.serverExt", "") ?: ""
		}.ifEmpty { "127.0.0.1" }

		// A host that already contains a colon is taken to carry its own port, so serverPort is
		// not appended twice.
		if(host.indexOf(':') < 0) {
			val serverPort = prefs.getString("account.serverPort", "") ?: ""
			if(serverPort.length > 0) host = "$host:$serverPort"
		}

		val user = extNumber.ifEmpty { getTitle() }
		val vmailParam = if(isVoiceMail) ";user=vmail" else ""
		// For example user 100, host pbx:5060 and voicemail give "<sip:100@pbx:5060;user=vmail>".
		return "<sip:$user@$host$vmailParam>"
	}

	val myPhoneUrls: LinkedHashSet<ServerUrl> get() {
		val urlStrings = listOf(prefs.getString("account.myphone_server_public_ssl_addr", "") ?: "",
			prefs.getString("account.myphone_server_local_ssl_addr", "") ?: "").filterNot { value -> value.isBlank() }

		val urls = LinkedHashSet<ServerUrl>()
		for (address in urlStrings) {
			val withProtocol = if(!address.contains("://")) {
				if (log.level <= LogLevel.Warning) {
					log.output.write(LogLevel.Warning, TAG, "MyPhone URL does not contain a protocol prefix: $address")
				}
				"https://$address"
			} else address

			val url: ServerUrl? = UrlParser.parse(withProtocol)
			if(url == null) {
				if (log.level <= LogLevel.Error) {
					log.output.write(LogLevel.Error, TAG, "Invalid MyPhone URL: $address")
				}
			}
			// Unparseable addresses are logged and skipped; the set keeps public before local
			// order and drops duplicates.
			if(url != null) urls.add(url)
		}
		return urls
	}

	/** The MyPhone addresses ([myPhoneUrls]) in the form the server probe (ActionSupplier kind 19) takes. */
	fun addresses(): List<ProfileAddress> = myPhoneUrls.map { ProfileAddress(it.httpUrl) }

	/** The name the wizard greets the user by (MultiCallback's userName argument): the profile name. */
	val userName: String get() = profileName

	/** The profile name, falling back to the account's display name. */
	val profileName: String
		get() = prefs.run {
			val name = getString("profile.name", "")

			if(!name.isNullOrBlank()) {
				return@run name
			}

			getString("account.displayName", "") ?: ""
		}

	val provConfigVersion: Int get() =
		prefs.getString("profile.prov_config_version", "")?.let {
			// A stored value that is missing or not an integer falls back to version 2.
			it.toIntOrNull()
		} ?: 2

	val provLinks: LinkedHashSet<ServerUrl> get() {
		val provLinkExternal = prefs.getString("profile.provLinkExternal", "") ?: ""
		if(!provLinkExternal.isBlank()) {
			if (log.level <= LogLevel.Debug) {
				log.output.write(LogLevel.Debug, TAG, "external prov link: ${redacted()}")
			}
		}

		val provLinkInternal = prefs.getString("profile.provLink", "") ?: ""
		if(!provLinkInternal.isBlank()) {
			if (log.level <= LogLevel.Debug) {
				log.output.write(LogLevel.Debug, TAG, "internal prov link: ${redacted()}")
			}
		}

		// External link first, then internal; blank or unparseable links are dropped.
		return listOf(provLinkExternal, provLinkInternal).filterNot { value -> value.isBlank() }
			.mapNotNullTo(LinkedHashSet()) { UrlParser.parse(it) }
	}

	/**
	 * An out-of-range stored ordinal falls back to WidgetStyle.DEFAULT instead of failing.
	 */
	val speedDialStyle: WidgetStyle get() =
		prefs.getInt("widget_speed_dial_style", WidgetStyle.DEFAULT.ordinal).let { style ->
			WidgetStyle.entries.firstOrNull { it.ordinal == style }
		} ?: WidgetStyle.DEFAULT

	val isActive: Boolean
		get() = !suspended && prefs.getBoolean("profile.isActive", false)

	fun setActive(value: Boolean) {
		if (log.level <= LogLevel.Debug) {
			log.output.write(LogLevel.Debug, TAG, "Profile setActive $value: $key")
		}
		// Goes through edit, so this has no effect while suspended.
		edit { putBoolean("profile.isActive", value) }
	}

	override fun toString() = "$profileName (${getTitle()})"

	/** The profile name, read as name() (the profile name, else the account's display name). */
	fun name(): String = profileName

	/** The profile's identity for per-profile data (its extension guid), read as id(). */
	fun id(): String = guid

	/** The server addresses this profile connects to (its myphone addresses); none means no connection is made. */
	fun getHosts(): Set<ServerUrl> = myPhoneUrls

	/** The chat groups this profile knows, by their key (GroupInfo.key). */
	val groupByKey: MutableMap<String, app.chats.data.GroupInfo> = java.util.concurrent.ConcurrentHashMap()

	/** When this profile last saw a call, kept in the preferences as ISO-8601 text. */
	var lastCallTime: app.timezone.CallTime?
		get() = prefs.getString("profile.lastCallTime", null)?.let { runCatching { java.time.Instant.parse(it) }.getOrNull() }
			?.let { app.timezone.CallTime(it) }
		set(value) { prefs.edit().putString("profile.lastCallTime", value?.toString()).apply() }

	/** The later of the stored last call time and [time]; the stored time never goes back. */
	fun getLastCallTime(time: app.timezone.CallTime): app.timezone.CallTime =
		lastCallTime?.let { if (it > time) it else time } ?: time

	/** The server session this profile last opened. */
	var session: String
		get() = prefs.getString("profile.session", "") ?: ""
		set(value) { prefs.edit().putString("profile.session", value).apply() }

	/** The user the last session was opened for. */
	var user: String
		get() = prefs.getString("profile.sessionUser", "") ?: ""
		set(value) { prefs.edit().putString("profile.sessionUser", value).apply() }

	/** Changes this profile's own values (groups, call time, session) unless it is suspended, as edit does. */
	fun update(change: (Profile) -> Unit) {
		if (!suspended) change(this)
	}

	/** The line naming the profile in use (its [profileName]), as the chat screens show it; null without a name. */
	fun statusText(): String? = profileName.ifEmpty { null }

	/**
	 * The bridge this account's extension is reached through: a provisioned account is an
	 * extension of the phone system itself, so none (empty).
	 */
	val bridgeNumber: String get() = ""

	/** The profile name, read as a property (the contact list's choose-number dialog). */
	val name: String get() = profileName

	companion object {
		@JvmField
		val TAG: String = "SoftPhone." + "Profile"
	}

}

/**
 * Staged through [Profile.edit] once the user has answered the outdated-PBX warning; the warning
 * check reads the same key ("profile.warnedAboutOutdatedPbx") from the profile's preferences.
 */
var SharedPreferences.Editor.pbxUpdateWarningAccepted: Boolean
	get() = throw UnsupportedOperationException("an editor only stages writes")
	set(value) { putBoolean("profile.warnedAboutOutdatedPbx", value) }
