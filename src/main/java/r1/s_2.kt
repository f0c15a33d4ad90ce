/*
 * Packs many single-method callbacks into one class. The tag i_2 picks the behaviour inside the
 * methods that branch on it, and V holds the object each behaviour acts on. A constructor sets the
 * tag and payload, and the instance is then handed to whichever media, fragment, camera, Rx or
 * future API expects one of its interfaces. getScore, apply, subscribe and attachCompleter ignore
 * i_2 and always cast V to one fixed type.
 */
package r1

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import app.rx.RxSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.camera.core.impl.ImageReaderProxy

import about.AboutDialog

import aboutui.AboutClickConsumer
import aboutui.AboutDismissListener

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.camera.core.impl.utils.Threads
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice

import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.conference.IScheduleListPresenter
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment

import dialogs.DialogLambda

import io.reactivex.rxjava3.core.Observable

import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding4.view.clicks
import androidx.fragment.app.setFragmentResult
import io.reactivex.rxjava3.functions.Function

class s_2 : MediaCodecUtil.ScoreProvider<Any?>, FragmentResultListener, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>, androidx.media3.common.util.ListenerSet.Event<Any?>, CompletableOnSubscribe, ImageReaderProxy.OnImageAvailableListener, Function<Any, Any> {
	@JvmField val i_2: Int
	@JvmField val V: Any?

	constructor(i2: Int, o: Any?) {
		i_2 = i2
		V = o
	}

	/**
	 * A lambda gets tag 9, the tag onFragmentResult uses for the schedule-deletion branch.
	 */
	constructor(l_: (Any?) -> Any?) {
		i_2 = 9
		V = l_
	}

	/**
	 * eventTime is not stored; only the tag and payload are kept.
	 */
	constructor(eventTime: AnalyticsListener.EventTime, o: Any?, i2: Int) {
		i_2 = i2
		V = o
	}

	override fun getScore(o: Any?): Int {
		val codecInfo = o as MediaCodecInfo
		val format = V as androidx.media3.common.b_2
		val sampleMime = format.n
		val codecMime = codecInfo.mimeType
		// A codec scores 1 only if its MIME type equals the format's n or the alternative codec
		// MIME type, and it also supports the format's profile, level and compressed audio bit
		// depth. Every other codec scores 0.
		if ((codecMime.equals(sampleMime) || codecMime.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) && codecInfo.isCodecProfileAndLevelSupported(format, false) && codecInfo.isCompressedAudioBitDepthSupported(format)) {
			return 1
		}
		return 0
	}

	override fun apply(o: Any): Any {
		// The input is ignored; every item maps to the same Maybe stored in V.
		return V as io.reactivex.rxjava3.core.Maybe<*>
	}

	override fun onFragmentResult(s3: String, bundle: Bundle) {
		when (i_2) {
			9 -> {
				val onDelete = V
				val storedChoice = BundleCompat.getSerializable(bundle, "user_choice", UserChoice::class.java)
				// A missing user_choice counts as Cancelled, so only an explicit confirmation
				// reaches the callback.
				val userChoice = storedChoice ?: UserChoice.Cancelled
				val data = BundleCompat.getParcelable(bundle, "data", Parcelable::class.java)
				if (userChoice.isConfirmed) {
					val args = data as Bundle?
					if (args != null) {
						// On API 34 and later the typed getter is used, while earlier versions
						// read the list without a class check. A missing data bundle or a missing
						// list skips the callback.
						val requests: ArrayList<*>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
							androidx.core.os.BundleCompat.getParcelableArrayList(args, "DELETE_SCHEDULE_IDS_KEY", IScheduleListPresenter.DeleteScheduleRequest::class.java)
						} else {
							args.getParcelableArrayList<Parcelable>("DELETE_SCHEDULE_IDS_KEY")
						}
						if (requests != null) {
							(onDelete as (Any?) -> Any?).invoke(requests)
						}
					}
				}
			}
			else -> {
				val fragment = V as ContactBadgeFragment
				if (bundle.getBoolean("changed")) {
					// The result is forwarded before the back stack is popped. Nothing happens
					// when changed is false or absent.
					fragment.setFragmentResult("ContactBadge_ContactChanged", bundleOf(Pair("changed", true)))
					androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
				}
			}
		}
	}

	override fun onImageAvailable(e_: ImageReaderProxy) {
		when (i_2) {
			16 -> {
				val capture = V as y.Q_2
				// W is raised while holding the lock on capture.i, before e receives the proxy.
				synchronized(capture.i) {
					capture.W++
				}
				capture.e(e_)
			}
			else -> {
				// Any image acquired here is closed right away after a main-thread check. An
				// IllegalStateException thrown in this block is swallowed.
				try {
					val image: AutoCloseable? = e_.acquireNextImage()
					if (image != null) {
						Threads.checkMainThread()
						androidx.camera.core.Logger.w("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image)
						image.close()
					}
				} catch (e: IllegalStateException) {
				}
			}
		}
	}

	override fun subscribe(e_: CompletableEmitter) {
		val dialog = V as AboutDialog
		val context: Context = dialog.activity as DesktopFragmented
		val title = context.getString(2132017184, "5.8 (Build 27)")
		val version = if ("20.8.0".contains('-')) "20.8.0.27-" + "20.8.0".substringAfter('-', "20.8.0") else "20.8.0.27"
		val view = LayoutInflater.from(context).inflate(2131558467, null, false)
		// missingId moves to each id just before that id's lookup, so when a lookup fails the
		// exception names the first missing view.
		var missingId = 2131361809
		val linkView = ViewBindings.findChildViewById(view, 2131361809) as TextView?
		if (linkView != null) {
			missingId = 2131361810
			if ((ViewBindings.findChildViewById(view, 2131361810) as TextView?) != null) {
				missingId = 2131362350
				if ((ViewBindings.findChildViewById(view, 2131362350) as ImageView?) != null) {
					missingId = 2131363127
					val versionView = ViewBindings.findChildViewById(view, 2131363127) as TextView?
					if (versionView != null) {
						missingId = 2131363128
						val titleView = ViewBindings.findChildViewById(view, 2131363128) as TextView?
						if (titleView != null) {
							val layout = view as LinearLayout
							titleView.text = title
							versionView.text = version
							// While the dialog is locked, the first six clicks across title and
							// version are skipped, so AboutClickConsumer(dialog, 0) sees only the
							// seventh click onward.
							val skipCount = if (dialog.unlocked) 0L else 6L
							val clicks = Observable.merge(titleView.clicks(), versionView.clicks()).skip(skipCount)
							val onError = RxSchedulers.ON_ERROR_MISSING
							val onComplete = RxSchedulers.EMPTY_ACTION
							val subscription = clicks.subscribe(AboutClickConsumer(dialog, 0), onError, onComplete)
							val disposables = dialog.disposables as CompositeDisposable
							// Both click subscriptions go into the dialog's CompositeDisposable
							// rather than being held here.
							disposables.add(subscription)
							// Underline the link text
							linkView.paintFlags = linkView.paintFlags or 8
							disposables.add(linkView.clicks().subscribe(AboutClickConsumer(dialog, 1), onError, onComplete))
							val alert = MaterialAlertDialogBuilder(context).setView(layout).create()
							alert.setCancelable(true)
							alert.setOnDismissListener(AboutDismissListener(e_, dialog))
							// Disposing the Completable runs DialogLambda(alert, 8), and the
							// dismiss listener receives the emitter.
							e_.setDisposable(io.reactivex.rxjava3.disposables.Disposable.fromAction(DialogLambda(alert, 8)))
							alert.show()
							return
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun invoke(o: Any?) {
		when (i_2) {
			// Tags 0 to 5 forward V to a method of F_2, and tag 7 stores V as the pending player
			// error. Every other tag adds decoder counters.
			0 -> (o as i1.F_2).F(V as i1.P_2?)
			1 -> (o as i1.F_2).q(V as i1.d_2?)
			2 -> (o as i1.F_2).s(V as CueGroup?)
			3 -> (o as i1.F_2).f((V as u_2).i.T)
			4 -> (o as i1.F_2).t(V as i1.A_2?)
			5 -> (o as i1.F_2).D(V as VideoSize?)
			7 -> (o as MediaMetricsListener).pendingPlayerError = V as PlaybackException?
			else -> {
				val listener = o as MediaMetricsListener
				val dropped = listener.droppedFrames
				val counters = V as DecoderCounters
				// droppedFrames and playedFrames add up the dropped and rendered buffer counts from counters.
				listener.droppedFrames = dropped + counters.droppedBufferCount
				listener.playedFrames += counters.renderedOutputBufferCount
			}
		}
	}

	override fun attachCompleter(c1: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any {
		val request = V as r.g_2
		// The completer is stored in the request's c field, and the returned string names the
		// request.
		request.c = c1
		return "RequestCompleteListener[" + request + "]"
	}
}
