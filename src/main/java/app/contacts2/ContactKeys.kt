/*
 * Builds a contact's key string from its id, bridge number and type ordinal.
 */
package app.contacts2

object ContactKeys {
    @JvmStatic
    fun buildKey(id: Int, bridgeNumber: String, contactType: ContactType2, crmContactData: String): String {
        // For example, id 12, bridge "100" and ordinal 2 give "12@100-2". An empty bridge gives
        // "12-2", and id 0 gives the CRM data.
        return if (id == 0) {
            crmContactData
        } else if (bridgeNumber.isEmpty()) {
            "$id-${contactType.ordinal}"
        } else {
            "$id@$bridgeNumber-${contactType.ordinal}"
        }
    }
}
