/*
 * Runs provisioning for a profile. resolveProvisionUrl reads the profile's internal provisioning
 * link and an external one; when no external link is stored, it forges one from the internal link
 * and the profile's external server address. Both links go to a single-run loader, and its first
 * result is returned. launch applies this to a Maybe of a profile as a Completable. The runner
 * observes the process lifecycle and disposes its bag when the process stops, while needProvision
 * events from the engine are only logged as skipped.
 */
package com.telvafen.syronor;

import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import callbacks.ProvisionCallback;

import com.telvafen.vce.IEngineListener;

import app.desktop.AppLog;
import app.desktop.LogLevel;
import app.desktop.Profile;
import core.ProvisionRequest;
import app.desktop.Provisioning;
import core.Redaction;

import disposables.DisposableBag;

import execution.SingleRunner;

import format.Builders;

import helpers.ListHelpers;

import java.util.List;

import logtext.LogText;

import pending.PendingResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.subjects.PublishSubject;
import text.StringSearch;

public final class ProvisionRunner implements IEngineListener, DefaultLifecycleObserver {
    public static final String TAG = "Dialer.".concat("ProvisionRunner");
    public final Provisioning provisioning;
    public final SchedulerProvider schedulers;
    /**
     * Disposed in onStop, through the process lifecycle registration made in the constructor.
     */
    public final DisposableBag disposables;
    public final PublishSubject events;
    /**
     * Runs each ProvisionRequest through a ProvisionCallback bound to this runner;
     * resolveProvisionUrl takes its first result.
     */
    public final SingleRunner provisionLoader;
    // The registry's logger; callers read it under both names.
    public final Logger log;
    public final Logger logger;
    /** Starts re-provisioning runs from ReprovisionParams (ErrorHandlerReference's case 12). */
    public final execution.FlowStarter flows = new execution.FlowStarter(params -> new app.call3.ErrorHandlerReference(
            1, this, ProvisionRunner.class, "reprovision", "reprovision(Lapp/desktop/ReprovisionParams;)Lio/reactivex/rxjava3/core/Single;", 0, 12).invoke(params));

    public ProvisionRunner(Provisioning provisioning, SchedulerProvider schedulers) {
        this.provisioning = provisioning;
        this.schedulers = schedulers;
        this.disposables = new DisposableBag(0);
        this.events = PublishSubject.create();
        this.provisionLoader = new SingleRunner(new ProvisionCallback(4, this));
        this.log = provisioning.getProfileRegistry().getLog();
        this.logger = this.log;
        androidx.lifecycle.Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // This registration is what lets onStop dispose the bag when the app moves to the
        // background.
        lifecycle.addObserver(this);
    }

    public final PendingResult resolveProvisionUrl(Profile profile) {
        // The list keeps this order: internal link first, external link second.
        String[] urlsToTry = new String[2];
        SharedPreferences sp = profile.preferences;
        String provLinkExternal = "";
        String string = sp.getString("profile.provLink", "");
        // A null preference becomes an empty string, and slot 1 starts as an empty string, so
        // neither slot is ever null.
        urlsToTry[0] = string == null ? "" : string;
        String string0 = sp.getString("profile.provLinkExternal", "");
        if (string0 == null) {
            string0 = "";
        }
        LogLevel logLevel = LogLevel.Debug;
        Logger l = profile.getLog();
        if (l.level.compareTo(logLevel) <= 0) {
            // Logged link values are replaced by a redaction placeholder rather than the link
            // itself.
            String m = "getProvLinkExternal: got from profile: " + Redaction.placeholder();
            l.sink.write(logLevel, Profile.TAG, m);
        }
        // A stored external link is used as is; only when it is empty is one forged from the
        // internal link.
        if (string0.length() > 0) {
            provLinkExternal = string0;
        } else {
            String string2 = sp.getString("profile.provLink", "");
            if (string2 == null) {
                string2 = "";
            }
            if (l.level.compareTo(logLevel) <= 0) {
                String m = "getProvLinkExternal: got from profile internal: " + Redaction.placeholder();
                l.sink.write(logLevel, Profile.TAG, m);
            }
            // With no internal link, or no external server address below, nothing is forged and
            // slot 1 stays empty.
            if (string2.length() != 0) {
                if (l.level.compareTo(logLevel) <= 0) {
                    String m = "getProvLinkExternal: trying to forge prov link, serverExt = ".concat(profile.getServerExt());
                    l.sink.write(logLevel, Profile.TAG, m);
                }
                if (profile.getServerExt().length() != 0) {
                    // Swap the host part of the internal link for the external server address
                    int slashesPos = StringSearch.indexOf(string2, "//", 0, false, 6);
                    // Without // the host can't be located, so slot 1 stays empty.
                    if (slashesPos >= 0) {
                        int addressStartPos = slashesPos + 2;
                        int nextSlashPos = StringSearch.indexOf(string2, "/", addressStartPos, false, 4);
                        // No slash after the host means the address runs to the end of the string.
                        if (nextSlashPos < 0) {
                            nextSlashPos = string2.length();
                        }
                        // The colon search starts after the slashes, so the scheme's colon is
                        // never taken as a port separator; when both a colon and a slash follow,
                        // the nearer one ends the address.
                        int colonPos = StringSearch.indexOf(string2, ":", addressStartPos, false, 4);
                        int addressEndPos = colonPos >= 0 ? Math.min(nextSlashPos, colonPos) : nextSlashPos;
                        LogLevel verbose = LogLevel.Verbose;
                        if (l.level.compareTo(verbose) <= 0) {
                            String str0 = Builders.builder("getProvLinkExternal: addressStartPos = ", addressStartPos,
                                    ", nextSlashPos = ", nextSlashPos, ", colonPos = ")
                                    .append(colonPos).append(", addressEndPos = ").append(addressEndPos).toString();
                            l.sink.write(verbose, Profile.TAG, str0);
                        }
                        if (addressEndPos >= addressStartPos) {
                            String str1 = string2.substring(0, addressStartPos);
                            String extProviderAddress = profile.getServerExt();
                            String str2 = string2.substring(addressEndPos);
                            provLinkExternal = str1 + extProviderAddress + str2;
                            if (l.level.compareTo(logLevel) <= 0) {
                                String m = "getProvLinkExternal: forged prov link: " + Redaction.placeholder();
                                l.sink.write(logLevel, Profile.TAG, m);
                            }
                        }
                    }
                }
            }
        }
        urlsToTry[1] = provLinkExternal;
        List list = ListHelpers.listOf(urlsToTry);
        ProvisionRequest request = new ProvisionRequest(list);
        // Both slots go into the request even when the external one is empty.
        return provisionLoader.run(request).first();
    }

    /**
     * Re-provisions the profile, if there is one, from its provisioning links: done once the first
     * link has answered, or when none has. Takes what ProfileMappers.PROFILE_CREDENTIALS gives: a
     * Maybe of the profile.
     */
    @SuppressWarnings("unchecked")
    public final Completable launch(Object credentials) {
        Maybe<Profile> profile = (Maybe<Profile>) credentials;
        // An empty Maybe completes without resolving a link; otherwise the completable follows the
        // pending result for that profile.
        return profile.flatMapCompletable(p -> resolveProvisionUrl(p).toCompletable());
    }

    @Override // IEngineListener
    public final void needProvision(String url) {
        Logger logger = AppLog.logger;
        LogLevel logLevel = LogLevel.Info;
        if (AppLog.level.compareTo(logLevel) <= 0) {
            if (logger != null) {
                if (logger.level.compareTo(logLevel) <= 0) {
                    String message = LogText.concat("skipped needProvision event ", AppLog.hiddenValue());
                    logger.sink.write(logLevel, ProvisionRunner.TAG, message);
                }
            } else {
                LogText.println("skipped needProvision event ", AppLog.hiddenValue(), 4, ProvisionRunner.TAG);
            }
        }
    }

    @Override // DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        // Ends the subscriptions held in the bag each time the process stops.
        this.disposables.dispose();
    }
}
