/*
 * Hands chat file downloads to the Android DownloadManager and reports when each one finishes.
 * startDownload checks storage permission and the session, and refuses HTTPS URLs whose host is a
 * bare IP. It then enqueues the request into downloadDirs and records the system id under the
 * source URI in downloadIds. The broadcast receiver matches DOWNLOAD_COMPLETE ids against that map
 * and emits the source URI on downloadUris, while failures go out as strings on errors. onStart
 * and onStop follow the chat fragment's lifecycle: they register the receiver, follow the current
 * profile, and rebuild or clear the map.
 */
package com.telvafen.syronor.chats;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.util.Patterns;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.telvafen.myphone.IMyPhoneController;
import com.telvafen.syronor.DesktopFragmented;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.syronor14.R;

import core.app.data.session.Session;
import core.app.main.Logger;
import core.app.main.chat.ChatFile;
import core.app.main.chat.ChatMessage;
import core.app.main.chat.DownloadsDirectory;
import core.app.main.chat.IChatDownloadManager;
import core.app.main.chat.ProfileDownloadsDirectoryConsumer;
import core.shared.net.links.MyPhoneLinks;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public final class ChatDownloadManager extends BroadcastReceiver implements LifecycleObserver, IChatDownloadManager {
    public static final String TAG = "Dialer." + "ChatDownloadManager";
    public final DesktopFragmented desktopFragmented;
    public final Context context;
    public final ProfileRegistry profileRegistry;
    public final IMyPhoneController myPhoneController;
    public final PublishSubject<Uri> uriSubject;
    public final PublishSubject<String> errorSubject;
    /**
     * Maps a download's source URI to the id DownloadManager returned. An entry lives from
     * enqueue, or from the onStart scan, until its completion broadcast or onStop. A second
     * download of the same URL replaces the older id, so only the newest id is matched.
     */
    public final Map<Uri, Long> downloadIds;
    public final CompositeDisposable disposables;
    public final DownloadsDirectory downloadDirs;
    public final Observable<Uri> downloadUris;
    public final Observable<String> errors;

    public ChatDownloadManager(DesktopFragmented desktopFragmented, Context context, ProfileRegistry profileRegistry, IMyPhoneController myPhoneController, ChatFragment chatFragment) {
        this.desktopFragmented = desktopFragmented;
        this.context = context;
        this.profileRegistry = profileRegistry;
        this.myPhoneController = myPhoneController;
        PublishSubject<Uri> uris = PublishSubject.create();
        this.uriSubject = uris;
        PublishSubject<String> messages = PublishSubject.create();
        this.errorSubject = messages;
        this.downloadIds = new LinkedHashMap<>();
        this.disposables = new CompositeDisposable();
        // Created with no profile dir or directory. Both are reset to null whenever the current
        // profile is absent and again in onStop.
        this.downloadDirs = new DownloadsDirectory(null, null, 3);
        this.downloadUris = this.uriSubject;
        this.errors = this.errorSubject;
        // Registering here ties onStart and onStop to the chat fragment's lifecycle. The fragment
        // itself is not kept.
        chatFragment.getLifecycle().addObserver(this);
    }

    @Override
    public Observable<String> getErrorMessages() {
        return this.errors;
    }

    @Override
    public File getDownloadFile(ChatMessage cm) {
        DownloadsDirectory dirs = this.downloadDirs;
        ChatFile file = cm.file;
        // Returns null for a message without an attachment. Otherwise it delegates to dirs.getFile
        // with the message id and the attachment's file name.
        return file != null ? dirs.getFile(cm.id, file.fileName) : null;
    }

    @Override
    public boolean isDownloaded(ChatFile chatFile) {
        String url = MyPhoneLinks.getDownloadUrl(this.myPhoneController, chatFile.path);
        // True only while the URL is tracked in downloadIds, meaning it was enqueued or found
        // active and completion has not been reported yet. A URL that cannot be built gives false.
        return url != null && this.downloadIds.containsKey(Uri.parse(url));
    }

    @Override
    public void startDownload(ChatMessage cm) {
        if (cm.file == null) {
            return;
        }
        CompositeDisposable disposables = this.disposables;
        // The body runs for each emission of the permission check. A false emission enqueues
        // nothing and emits no error.
        Disposable subscription = this.desktopFragmented.checkStoragePermission().subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                if ((Boolean) o) {
                    Session session = ChatDownloadManager.this.myPhoneController.getSession();
                    // Without a session there is no id for the request header, so the download is
                    // skipped without an error.
                    if (session != null) {
                        String url = MyPhoneLinks.getDownloadUrl(ChatDownloadManager.this.myPhoneController, cm.file.path);
                        if (url != null) {
                            Uri uri = Uri.parse(url);
                            Pattern pattern = Patterns.IP_ADDRESS;
                            String host = uri.getHost();
                            if (pattern.matcher(host == null ? "" : host).matches()) {
                                // an HTTPS download from a bare IP address is refused
                                if (HttpUrl.get(url).isHttps()) {
                                    ChatDownloadManager manager = ChatDownloadManager.this;
                                    manager.errorSubject.onNext(manager.context.getString(R.string.https_ip_prov_error));
                                    return;
                                }
                            }
                            Uri destination = Uri.fromFile(ChatDownloadManager.this.getDownloadFile(cm));
                            if (destination != null) {
                                File directory = ChatDownloadManager.this.downloadDirs.directory;
                                if (directory != null) {
                                    directory.mkdir();
                                }
                                DownloadManager.Request request = new DownloadManager.Request(uri)
                                        .addRequestHeader("MyPhoneSession", session.sessionId).setDestinationUri(destination);
                                Context context = ChatDownloadManager.this.context;
                                DownloadManager systemService = context.getSystemService(DownloadManager.class);
                                if (systemService != null) {
                                    // The key is the source URI, the same form that onReceive
                                    // emits and isDownloaded looks up. If the system service is
                                    // unavailable, nothing is recorded.
                                    ChatDownloadManager.this.downloadIds.put(uri, systemService.enqueue(request));
                                }
                            }
                        }
                    }
                }
            }
        });
        disposables.add(subscription);
    }

    @Override
    public Observable<Uri> getDownloadUris() {
        return this.downloadUris;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Long valueOf;
        if (intent != null) {
            // An intent without the extra yields -1, which is compared against the stored ids like
            // any other value. A null intent skips matching entirely.
            valueOf = Long.valueOf(intent.getLongExtra("extra_download_id", -1L));
        } else {
            valueOf = null;
        }
        if (valueOf != null) {
            long longValue = valueOf.longValue();
            // Removes through the iterator, so every entry carrying the finished id is dropped
            // during the scan and each one is emitted once.
            Iterator<Map.Entry<Uri, Long>> it = this.downloadIds.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Uri, Long> next = it.next();
                if (next.getValue().longValue() == longValue) {
                    it.remove();
                    this.uriSubject.onNext(next.getKey());
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        this.desktopFragmented.registerReceiver(this, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        CompositeDisposable disposables = this.disposables;
        // The current-profile stream is bridged into an Observable with LATEST backpressure, so
        // only the newest profile is handled when emissions pile up.
        Disposable subscription = Observable.fromPublisher(this.profileRegistry.getCurrentProfile().toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST)).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                Optional optional = (Optional) obj;
                ChatDownloadManager chatDownloadManager = ChatDownloadManager.this;
                // A present profile goes to a ProfileDownloadsDirectoryConsumer built on this
                // manager. An absent one clears both directory fields.
                optional.ifPresent(new ProfileDownloadsDirectoryConsumer<>(chatDownloadManager));
                if (!optional.isPresent()) {
                    DownloadsDirectory dirs = chatDownloadManager.downloadDirs;
                    dirs.profileDir = null;
                    dirs.directory = null;
                }
            }
        });
        disposables.add(subscription);
        DownloadManager downloadManager = this.context.getSystemService(DownloadManager.class);
        if (downloadManager != null) {
            // status 7: pending, running or paused downloads
            try (Cursor query = downloadManager.query(new DownloadManager.Query().setFilterByStatus(7))) {
                if (query != null) {
                    int columnIndex = query.getColumnIndex("_id");
                    int columnIndex2 = query.getColumnIndex("uri");
                    if (query.moveToFirst()) {
                        while (!query.isAfterLast()) {
                            try {
                                Map<Uri, Long> map = this.downloadIds;
                                // The uri column holds the source URI, matching the keys
                                // startDownload writes. A row that fails to parse is skipped and
                                // the scan goes on.
                                Uri parse = Uri.parse(query.getString(columnIndex2));
                                map.put(parse, Long.valueOf(query.getLong(columnIndex)));
                            } catch (Exception unused) {
                            }
                            query.moveToNext();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "Query error: ", e);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        // clear rather than dispose keeps the CompositeDisposable usable for the subscriptions
        // added on the next onStart.
        this.disposables.clear();
        DownloadsDirectory dirs = this.downloadDirs;
        dirs.profileDir = null;
        dirs.directory = null;
        this.downloadIds.clear();
        this.desktopFragmented.unregisterReceiver(this);
    }
}
