/*
 * Acts as a barcode function chosen by kind. Kind 0 tests whether a ScannedBarcode's source type
 * code equals 8. Any other kind pulls the decoded value out of the source payload, or returns null
 * when the payload holds none.
 */
package app.result

import barcode.ScannedBarcode
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import decoded.DecodedValue

class BarcodeValueExtractor(val kind: Int) : (Any?) -> Any? {

	override fun invoke(barcode: Any?): Any? =
		when (kind) {
			// Returns a Boolean. An argument that is not a ScannedBarcode fails the cast for
			// either kind.
			0 -> (barcode as ScannedBarcode).source.getTypeCode() == 8
			else -> {
				val source = (barcode as ScannedBarcode).source
				// the payload type depends on the source type
				val value = when (source.sourceType) {
					7 -> {
						val info = (source.payload as zzyb).zzj()
						if (info != null) {
							info.zza()
							DecodedValue(info.zzb())
						} else {
							null
						}
					}
					else -> {
						val info = (source.payload as zzu).zzj
						if (info != null) DecodedValue(info.zzb) else null
					}
				}
				value?.value
			}
		}

	companion object {
		@JvmField
		val QR_FORMAT_FILTER = BarcodeValueExtractor(0)

		@JvmField
		val VALUE_EXTRACTOR = BarcodeValueExtractor(1)
	}
}
