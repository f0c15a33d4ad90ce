package app.blf

/** The mapper BlfService reads the extension's shared BLF list by (its XML text). */
object BlfListMapper {
    @JvmField
    val FILTER: BlfFunction = BlfFunction.EXTENSION_INFO_MAPPER
}
