package chat.download

/**
 * The chat file download work, as the component provides it (ProviderFactory index 177 builds
 * ChatDownloadWorkManager for it). No member is called through this type yet.
 */
interface ChatDownloadWork
