package app.recording

data class Params(val pageSize: Int, val searchText: String, val personalOnly: Boolean)
{
	// hash and text use the order searchText, personalOnly, pageSize
	override fun hashCode(): Int = (searchText.hashCode() * 31 + personalOnly.hashCode()) * 31 + pageSize.hashCode()

	override fun toString(): String = "Params(searchText=$searchText, personalOnly=$personalOnly, pageSize=$pageSize)"
}
