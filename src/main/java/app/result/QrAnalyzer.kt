package app.result

import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.SwitchConsumer
import app.rx.RxSchedulers
import rxops.SharedObservable
import reactive.observable.DoOnEachObservable as SideEffectObservable
import app.shared.createUnsafeLazy
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
class QrAnalyzer(
	val log: Logger
) : ImageAnalysis.Analyzer {
	/**
	 * Configures MLKit components.
	 */
	val scannerSingle = createUnsafeLazy(BarcodeScannerFactory)

	val resultSubject = PublishSubject.create<Any>()

	/**
	 * Provides non-empty scan results.
	 */
	val results: SharedObservable =
		SharedObservable(
			SideEffectObservable(
				resultSubject.distinctUntilChanged(RxSchedulers.IDENTITY).filter(FilterPredicate.NON_EMPTY),
				SwitchConsumer<Any>(5, this),
				RxSchedulers.EMPTY_CONSUMER,
				RxSchedulers.EMPTY_ACTION
			).publish()
		)

	/** The QR reader frames are decoded with (ZXing); used from the analysis executor only. */
	private val reader = MultiFormatReader().apply {
		setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE), DecodeHintType.TRY_HARDER to true))
	}

	/**
	 * Decodes the QR code in a camera frame from its luminance plane (the Y plane of YUV_420_888)
	 * and hands the texts found to [resultSubject]: one text, or an empty list when the frame holds
	 * no readable code. The frame is closed afterwards in any case, so the camera can send the next.
	 */
	override fun analyze(image: ImageProxy) {
		try {
			val plane = image.planes[0]
			val buffer = plane.buffer.duplicate()
			buffer.rewind()
			val width = image.width
			val height = image.height
			val rowStride = plane.rowStride
			val data = ByteArray(buffer.remaining())
			buffer.get(data)
			val dataHeight = if (rowStride > 0) minOf(height, (data.size + rowStride - width) / rowStride) else 0
			val texts = if (rowStride < width || dataHeight < height) {
				emptyList()
			} else {
				val source = PlanarYUVLuminanceSource(data, rowStride, dataHeight, 0, 0, width, height, false)
				try {
					listOf(reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text)
				} catch (e: NotFoundException) {
					emptyList()
				} catch (e: ReaderException) {
					emptyList()
				} finally {
					reader.reset()
				}
			}
			resultSubject.onNext(texts)
		} finally {
			image.close()
		}
	}

	companion object {
		@JvmField
		val TAG: String = "Softdial." + "QrAnalyzer"
	}
}
