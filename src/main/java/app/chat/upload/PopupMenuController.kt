/*
 * Serves two roles chosen by kind: a pipeline that uploads a batch of picked files, and a popup
 * menu anchored to a view. Kind 1 subscribes to the controller's stream and, for each emission,
 * builds a kind 0 instance from the same fields. That instance's apply reads the server limits,
 * prepares and then uploads every file concurrently, and hands the ordered list of results to the
 * completion handler on the main thread. Kind 2 builds its popup on first use in getPopup,
 * positions it in showPopup and drops it in onDismiss, so the next show builds a fresh one.
 */
package app.chat.upload

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.D0_2
import app.callflow.MyPhoneController
import chains.ChainedOperation
import app.chat2.ChatsService as UploadDestination
import collectors.ListCollector
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.upload.FileUploadWorker
import completion.UploadCompletionHandler
import extensions.ObservableExtensions
import app.functions.Function
// Kind 0 of the upload step function loads the file info of one picked Uri.
import app.chat.upload.UploadStepFunction as PrepareFileMapper
// The upload constructor of TransferProgress maps each file info to its upload.
import app.chat.upload.TransferProgress as UploadFileMapper
import imaging.ResultUnwrapper
import io.reactivex.rxjava3.core.Observable
import app.desktop.LogLevel
import mapping.FlatMapOperation
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopup
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuPresenterCallback
import androidx.appcompat.view.menu.ShowableListMenu
import androidx.appcompat.view.menu.StandardMenuPopup
import io.reactivex.rxjava3.internal.operators.observable.ObservableToListSingle
import observable.ObservableAdapter
import app.flow.android.UiSchedulers
import io.reactivex.rxjava3.core.Single
import single.StreamDefaults
import kotlin.math.min
import io.reactivex.rxjava3.core.ObservableSource

class PopupMenuController : Function<Any?, Any?> {
    // 0 and 1 run the upload pipeline, 2 drives the popup menu
    val kind: Int
    /**
     * Gravity and forceShowIcon are copied into the popup only when getPopup builds it, so later
     * changes reach only a popup built after onDismiss.
     */
    var gravity: Int = 0
    /**
     * In kind 2 this holds the dismiss listener created with this instance. In kinds 0 and 1 it
     * holds the controller, and the fields below carry the logger (context), the file list (menu),
     * the worker (anchorView) and the external-provider flag (overflowOnly).
     */
    val internalDismissListener: Any?
    val context: Any?
    val menu: Any?
    var anchorView: Any?
    val overflowOnly: Boolean
    val defStyleAttr: Int
    var forceShowIcon: Boolean = false
    var listener: Any? = null
    /**
     * Kind 2 caches the built MenuPopup here, and isShowing reads it. Kinds 0 and 1 keep the title
     * string here for the completion handler.
     */
    var popup: Any? = null
    /**
     * When set, onDismiss forwards to this after clearing the cached popup. Kinds 0 and 1 carry a
     * string here for the completion handler.
     */
    var onDismissListener: Any? = null

    /**
     * Builds the popup once and returns the cached one afterwards. The display's real size is
     * compared on its smaller side with a dimension resource. If that side is at least as large,
     * the popup is cascading; if not, it is the standard single-list popup.
     */
    fun getPopup(): MenuPopup {
        if (popup == null) {
            val context = this.context as Context
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getRealSize(size)

            val px200 = context.resources.getDimensionPixelSize(2131165206)
            val newPopupMenu: MenuPopup =
                    if (min(size.x, size.y) >= px200)
                        CascadingMenuPopup(context, anchorView as View?, defStyleAttr, overflowOnly)
                    else
                        StandardMenuPopup(defStyleAttr, context, anchorView as View?, menu as MenuBuilder?, overflowOnly)

            newPopupMenu.addMenu(menu as MenuBuilder?)
            newPopupMenu.setOnDismissListener(internalDismissListener as D0_2)
            newPopupMenu.setAnchorView(anchorView as View?)
            newPopupMenu.setCallback(listener as MenuPresenterCallback?)
            newPopupMenu.setForceShowIcon(forceShowIcon)
            newPopupMenu.setGravity(gravity)
            popup = newPopupMenu
        }

        return popup as MenuPopup
    }

    /**
     * Kind 1 takes the same values as the kind 0 constructor, in another order; apply copies them
     * into a new kind 0 instance.
     */
    constructor(
        controller: MyPhoneController?,
        logger: Logger?,
        files: ArrayList<*>?,
        worker: FileUploadWorker?,
        isExternalProvider: Boolean,
        forceShowIcon: Boolean,
        listener: UploadDestination?,
        defStyleAttr: Int,
        title: String?,
        gravity: Int,
        onDismissListener: String?
    ) {
        this.kind = 1
        this.internalDismissListener = controller
        this.context = logger
        this.menu = files
        this.anchorView = worker
        this.overflowOnly = isExternalProvider
        this.forceShowIcon = forceShowIcon
        this.listener = listener
        this.defStyleAttr = defStyleAttr
        this.popup = title
        this.gravity = gravity
        this.onDismissListener = onDismissListener
    }

    /**
     * Kind 0 is built by the other branch of apply, once per emission of the controller's stream.
     */
    constructor(
        logger: Logger?,
        files: ArrayList<*>?,
        worker: FileUploadWorker?,
        isExternalProvider: Boolean,
        forceShowIcon: Boolean,
        listener: UploadDestination?,
        defStyleAttr: Int,
        title: String?,
        gravity: Int,
        onDismissListener: String?,
        controller: MyPhoneController?
    ) {
        this.kind = 0
        this.context = logger
        this.menu = files
        this.anchorView = worker
        this.overflowOnly = isExternalProvider
        this.forceShowIcon = forceShowIcon
        this.listener = listener
        this.defStyleAttr = defStyleAttr
        this.popup = title
        this.gravity = gravity
        this.onDismissListener = onDismissListener
        this.internalDismissListener = controller
    }

    /**
     * Kind 2 defaults gravity to START, and its internal dismiss listener is created with this
     * instance and set on every popup that getPopup builds.
     */
    constructor(
        defStyleAttr: Int,
        context: Context?,
        view: View?,
        menu: MenuBuilder?,
        overflowOnly: Boolean
    ) {
        this.kind = 2
        this.gravity = Gravity.START
        this.internalDismissListener = D0_2(1, this)
        this.context = context
        this.menu = menu
        this.anchorView = view
        this.overflowOnly = overflowOnly
        this.defStyleAttr = defStyleAttr
    }

    override fun apply(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val parameters = o as ResponseSystemParameters
                val maxFileSize = parameters.maxChatAttachmentFileSize
                val maxExternalImageSize = parameters.defaultMaxImageSizeForProviders
                val isExternalProvider = overflowOnly
                // An external provider with a positive provider limit uses that limit; otherwise
                // the attachment limit applies. For example, 5000000 against 20000000 gives
                // 5000000, and a provider limit of 0 falls back to 20000000.
                val maxImageSize =
                        if (isExternalProvider && maxExternalImageSize > 0L) maxExternalImageSize else maxFileSize
                val availableProcessors = Runtime.getRuntime().availableProcessors()
                // A processor count of one is replaced by 4. Eight cores allow 16 files in
                // preparation and 8 uploads at once, and a single core allows 8 and 4.
                val maxProcessors = if (availableProcessors > 1) availableProcessors else 4

                val logger = context as Logger
                val logLevel = LogLevel.Debug
                // The level is checked first so the message string is built only when debug output
                // is enabled.
                if (logger.level <= logLevel) {
                    logger.writer.write(
                            logLevel,
                            FileUploadWorker.TAG,
                            "maxFileSize=" + maxFileSize +
                                    ", " + "maxImageSize=" + maxImageSize +
                                    ", " + "isExternalProvider=" + isExternalProvider +
                                    ", " + "maxProcessors=" + maxProcessors
                    )
                }
                val files = menu as ArrayList<*>?
                val worker = anchorView as FileUploadWorker
                // concatMapEager subscribes to several inner streams at once but emits their
                // results in file-list order, so results line up with the picked files.
                val preparedFiles = Observable.fromIterable(files as ArrayList<Any>)
                        .concatMapEager(PrepareFileMapper(worker, 0) as io.reactivex.rxjava3.functions.Function<Any, ObservableSource<Any>>, maxProcessors * 2, StreamDefaults.BUFFER_SIZE)
                        .map(ResultUnwrapper.INSTANCE)
                val uploadedFiles = preparedFiles
                        .concatMapEager(
                                UploadFileMapper(logger, worker, maxFileSize, maxImageSize, forceShowIcon) as io.reactivex.rxjava3.functions.Function<Any, ObservableSource<Any>>,
                                maxProcessors,
                                StreamDefaults.BUFFER_SIZE
                        )
                        .map(ResultUnwrapper.INSTANCE)
                // Collects every upload result into one list, emitted only after all uploads
                // finish; an error from any file's preparation or upload ends the stream instead.
                val results: Single<*> = ObservableToListSingle(uploadedFiles, ListCollector())
                // The completion handler then receives the list on the main thread.
                val observedResults = results.observeOn(UiSchedulers.main())
                val completion = UploadCompletionHandler(
                        worker,
                        files,
                        logger,
                        listener as UploadDestination?,
                        defStyleAttr,
                        popup as String?,
                        gravity,
                        onDismissListener as String?,
                        internalDismissListener as MyPhoneController?
                )
                ChainedOperation(observedResults, 6, completion).build()
            }
            else -> {
                // Kind 1 reaches this branch. Each emission of the controller's stream is
                // flat-mapped through a new kind 0 instance that carries this instance's fields,
                // so that instance's apply receives the emission as the server parameters.
                val controller = internalDismissListener as MyPhoneController?
                val source = ObservableAdapter(ObservableExtensions.observe(controller))
                val uploadTask = PopupMenuController(
                        context as Logger?,
                        menu as ArrayList<*>?,
                        anchorView as FileUploadWorker?,
                        overflowOnly,
                        forceShowIcon,
                        listener as UploadDestination?,
                        defStyleAttr,
                        popup as String?,
                        gravity,
                        onDismissListener as String?,
                        controller
                )
                FlatMapOperation(source, uploadTask as io.reactivex.rxjava3.functions.Function<Any, Any>, 0)
            }
        }
    }

    /**
     * False when no popup has been built yet or onDismiss has cleared it.
     */
    val isShowing: Boolean
        get() {
            val current: ShowableListMenu? = popup as MenuPopup?
            return current != null && current.isShowing()
        }

    /**
     * The cache is cleared first so the next showPopup builds a new popup with the current anchor,
     * gravity and icon settings.
     */
    fun onDismiss() {
        popup = null
        val dismissListener = onDismissListener as PopupWindow.OnDismissListener?
        if (dismissListener != null) {
            dismissListener.onDismiss()
        }
    }

    /**
     * Without precise coordinates, only the title flag is set before showing, and offsets and
     * epicenter stay as they are.
     */
    fun showPopup(xPos: Int, yPos: Int, usePreciseCoordinates: Boolean, isTopRight: Boolean) {
        val popupMenu = getPopup()
        popupMenu.setShowTitle(isTopRight)
        if (usePreciseCoordinates) {
            var x = 0
            val absoluteGravity = Gravity.getAbsoluteGravity(gravity, (anchorView as View).layoutDirection)
            // Masking with 7 keeps the horizontal part of the gravity. When that resolves to RIGHT
            // under the anchor's layout direction, the anchor width is subtracted: a 200 px anchor
            // and xPos 150 give a horizontal offset of -50.
            if ((absoluteGravity and 7) == Gravity.RIGHT) {
                x = (anchorView as View).width
            }

            popupMenu.setHorizontalOffset(xPos - x)
            popupMenu.setVerticalOffset(yPos)

            // The epicenter is a 48 dp square centred on the shifted point, with the half side
            // rounded down. At density 2.0 the side is 96 px, so xPos 300, shift 0 and yPos 500
            // give Rect(252, 452, 348, 548).
            val rectSize = (context as Context).resources.displayMetrics.density * 48.0f

            val left = xPos - x - rectSize.toInt() / 2
            val top = yPos - rectSize.toInt() / 2
            val right = xPos - x + rectSize.toInt() / 2
            val bottom = yPos + rectSize.toInt() / 2
            popupMenu.epicenterBounds = Rect(left, top, right, bottom)
        }
        popupMenu.show()
    }
}
