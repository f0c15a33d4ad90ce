// Stand-in for ML Kit's barcode result (com.google.mlkit.vision.barcode.common.Barcode, Google's ML Kit,
// not served here) under the name the code gives it: the value source with its type code, source type
// and raw payload. Only the calls the code makes are here.
package barcode

open class ScannedBarcode(val source: Source) {
    open class Source(private val typeCode: Int, val sourceType: Int, val payload: Any?) {
        fun getTypeCode(): Int = typeCode
    }
}
