// Stand-in for ML Kit's decoded barcode value (com.google.mlkit.vision.barcode.common.Barcode.UrlBookmark,
// Google's ML Kit, not served here) under the name the code gives it.
package decoded

class DecodedValue(val value: String?)
