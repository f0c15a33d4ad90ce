package com.telvafen.syronor

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import com.telvafen.util.asserts.Asserts
import app.desktop.LogLevel
import app.desktop.Profile
import core.ProfileFactory
import app.desktop.ProfileLookup
import app.desktop.P0_2
import app.desktop.Q0_2
import app.desktop.p0_2
import javax.inject.Inject
import app.profiles.ProfileParsingService
import app.dispatch4.SessionProvider as FileUtils
import java.util.Optional
import io.reactivex.rxjava3.core.Single

/**
 * Registry for available profiles
 */
class ProfileRegistry @Inject constructor(
    val context: Context,
    private val profileParsingService: ProfileParsingService,
    val fileUtils: FileUtils,
    private val schedulers: SchedulerProvider,
    val log: Logger,
    val asserts: Asserts,
    val profileFactory: ProfileFactory
) {
    /**
     * Keyed by profile key; saveProfileKeys persists exactly this key set, so anything added here
     * is restored on the next start.
     */
    val profiles = HashMap<String, Profile>()
    val profileChangeSubject = PublishSubject.create<Any>()
    val profileList = BehaviorSubject.createDefault(profiles.values.toList())
    val profileChanges = profileChangeSubject
    private val preferences = context.getSharedPreferences("com.telvafen.syronor_profilenames", Context.MODE_PRIVATE)

    /**
     * Returns the first active profile found; init and activateProfile keep at most one active, so
     * iteration order of the HashMap does not matter.
     */
    val activeProfile: Profile?
        get() {
            for (p in profiles.values) {
                if (p.isActive) {
                    return p
                }
            }

            return null
        }

    val activeProfileStream: Observable<*>

    /** The selected profile as a stream (the same as [profileStream]), under the name readers use. */
    val currentProfile: Observable<*>
        get() = profileStream
    val profileStream: Observable<*>

    init {
        // a profile might have an active state left over from the last run, make sure that all but one is deactivated
        val profileKeyString = preferences.getString("profileKeys", null)
        if (log.level <= LogLevel.Debug) {
            log.sink.log(LogLevel.Debug, TAG, "profileKeysStr = $profileKeyString")
        }
        // Keys are stored as "a;b;" so the trailing empty segment is dropped; a missing preference
        // yields no profiles rather than an error.
        val profileKeys = profileKeyString?.trim()?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            ?: emptyArray<String>()

        var activeProfile: Profile? = null
        for (key in profileKeys) {
            // Guards against empty segments such as those from ";;" in the stored string.
            if (key.isEmpty())
                continue

            val existing = profiles[key]
            if (log.level <= LogLevel.Debug) {
                log.sink.log(LogLevel.Debug, TAG, "checking profile key $key, profile valid: ${existing != null}")
            }
            // Duplicate keys in the stored string reuse the profile already created instead of
            // making a second instance.
            val profile = existing ?: profileFactory.create(key, this.profileChanges)
            if (log.level <= LogLevel.Debug) {
                log.sink.log(LogLevel.Debug, TAG, "adding profile ${profile.key}")
            }
            profiles[profile.key] = profile
            if (profile.isActive) {
                // make sure all except one active profile are deactivated (we take the first
                // one)
                if (activeProfile == null)
                    activeProfile = profile
                else {
                    // Demoted without notifyProfileChanged, since no stream exists yet at this
                    // point in init.
                    profile.setActive(false)
                }
            }

        }

        // Pushes the loaded list only after the loop, so subscribers see the fully restored and
        // deduplicated set.
        profileList.onNext(profiles.values.toList())

        this.activeProfileStream = profileList.distinctUntilChanged(p0_2.u0).doOnNext(Q0_2(this, 2)).replay(1).refCount()

        // Built from activeProfileStream, so it must be assigned after that field.
        this.profileStream = this.activeProfileStream.switchMap(P0_2(this, 2)).distinctUntilChanged(p0_2.o0).doOnNext(Q0_2(this, 0)).replay(1).refCount()
    }

    fun activateProfile(p: Profile) {
        if (log.level <= LogLevel.Debug) {
            log.sink.log(LogLevel.Debug, TAG, "activateProfile ${p.key} of extension ${p.extension}")
        }
        // Captured before changing flags; reading activeProfile after setting p active could
        // return either profile.
        val active = this.activeProfile
        if (active === p)
            return

        if (log.level <= LogLevel.Warning) {
            log.sink.log(
                LogLevel.Warning,
                TAG,
                "activating profile [${p.extension}] ${p.key} (prev active profile: ${active?.key})"
            )
        }
        // Deactivate the old one before activating p so at most one profile is active at any time.
        active?.setActive(false)
        p.setActive(true)
        // The previous profile is notified first, so observers see it go inactive before the new
        // one becomes active.
        if (active != null)
            this.notifyProfileChanged(active)
        this.notifyProfileChanged(p)
    }

    fun deactivateProfile(p: Profile) {
        if (log.level <= LogLevel.Warning) {
            log.sink.log(LogLevel.Warning, TAG, "deactivateProfile ${p.key} of extension ${p.extension}")
        }
        // Only notifies when the state actually changes, avoiding redundant change events.
        if (p.isActive) {
            p.setActive(false)
            this.notifyProfileChanged(p)
        }
    }

    /** Where profiles are loaded (the provisioning of a profile from its XML). */
    val scheduler: io.reactivex.rxjava3.core.Scheduler get() = schedulers.io()

    fun findProfileByGuid(guid: String): Profile? {
        // An empty guid never matches, even if some profile has an empty guid.
        if (guid.isEmpty())
            return null

        for (p in profiles.values) {
            if (guid == p.guid) {
                return p
            }
        }

        return null
    }

    fun loadProfileAsync(path: String?): io.reactivex.rxjava3.core.Single<Any> {
        val c = ProfileLookup(this, path, 0)
        val n = Single.fromCallable(c)
        return n.subscribeOn(scheduler)
    }

    fun getProfile(key: String?): Profile? {
        if (log.level <= LogLevel.Debug) {
            log.sink.log(LogLevel.Debug, TAG, "getProfile with key $key")
        }
        // A null or unknown key returns null.
        val profile = profiles[key]
        if (log.level <= LogLevel.Debug) {
            log.sink.log(LogLevel.Debug, TAG, "getProfile returning $profile")
        }
        return profile
    }

    /** The active profile, present or not (the wizard's state), under the name the wizard reads. */
    @Suppress("UNCHECKED_CAST")
    val profileState: Observable<Optional<Profile>>
        get() = profileStream as Observable<Optional<Profile>>

    /** The list of profiles, now and after each change, as the view models take it. */
    fun profiles(): streams.LimitedStream<List<Profile>> = streams.LimitedStream(profileList)

    fun observeProfiles(): io.reactivex.rxjava3.core.Observable<*> {
        return (profileStream as Observable<Any>).filter(p0_2.r0)
    }

    fun notifyProfileChanged(profile: Profile) {
        // Change events must be emitted from the main thread; a call from elsewhere is reported as
        // an assertion failure but the event is still emitted.
        if (!asserts.threadChecker.isCurrentThreadMain()) {
            asserts.fail(AssertionError("not the `main` thread"), TAG, "")
        }

        this.profileChangeSubject.onNext(profile)
    }

    fun saveProfileKeys() {
        var s = ""
        for (s1 in profiles.keys) {
            // Each key ends with ';', e.g. keys a and b give "a;b;", matching the parsing in init.
            s += "$s1;"
        }

        if (log.level <= LogLevel.Debug) {
            log.sink.log(LogLevel.Debug, TAG, "saving profile keys: $s")
        }
        val editor = preferences.edit()
        editor.putString("profileKeys", s)
        // apply() writes asynchronously, so a read right after may still see the old value on disk
        // but not in memory.
        editor.apply()
    }

    /** The profile of the extension [guid], or null (see [findProfileByGuid]). */
    operator fun get(guid: String): Profile? = findProfileByGuid(guid)

    /**
     * The profile of the extension [guid] (empty while there is none), again after each change of
     * the registry's profiles.
     */
    fun profileStream(guid: String): Observable<Optional<Profile>> =
        Observable.merge(profileList, profileChanges).map { Optional.ofNullable(findProfileByGuid(guid)) }

    /**
     * Takes [profile] out of the registry: it is deactivated, dropped from the saved keys, and the
     * new list is published.
     */
    fun remove(profile: Profile) {
        deactivateProfile(profile)
        profiles.remove(profile.key)
        saveProfileKeys()
        profileList.onNext(profiles.values.toList())
    }

    companion object {
        val TAG = "VoipApp.".plus("ProfileRegistry")
    }

    /** The active profile, null while none is active. */
    fun current(): Profile? = activeProfile

    /** The active profile, read as currentProfile() (the contact list's choose-number dialog). */
    fun currentProfile(): Profile? = activeProfile
}
