package app.selection

import com.telvafen.syronor.contacts.CommunicationInfo

/**
 * Whether the list already holds an entry with the same normalized value as [comInfo], so two
 * spellings of one number count as the same selected entry.
 */
fun List<CommunicationInfo>.containsCommunicationInfo(comInfo: CommunicationInfo): Boolean {
    val normalized = comInfo.normalizedValue
    return any { it.normalizedValue == normalized }
}
