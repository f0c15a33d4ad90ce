// Stand-in for ML Kit's barcode scanner options (com.google.mlkit.vision.barcode.BarcodeScannerOptions,
// not served here) under the name the code gives it: the barcode formats bit set.
package scanconfig

class ScannerOptions(val formats: Int)
