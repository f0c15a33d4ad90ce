// Stand-ins for ML Kit's obfuscated barcode payloads (com.google.android.gms.internal.mlkit_vision_barcode,
// Google's ML Kit, not served here): the two payload forms a barcode source carries, each with an
// optional URL info (title and url). Only the calls the code makes are here.
package com.google.android.gms.internal.mlkit_vision_barcode

/** URL info read through methods: zza the title, zzb the url. */
class zzxo(private val title: String?, private val url: String?) {
    fun zza(): String? = title
    fun zzb(): String? = url
}

/** Payload whose URL info is read through a method. */
open class zzyb(private val info: zzxo?) {
    fun zzj(): zzxo? = info
}

/** URL info read through fields: zza the title, zzb the url. */
class zzn(@JvmField val zza: String?, @JvmField val zzb: String?)

/** Payload whose URL info is a field. */
open class zzu(@JvmField val zzj: zzn?)
