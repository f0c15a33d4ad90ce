package e7

/**
 * The code's short name for a server address in the notification download step: the URLs that
 * the notification data provider fetches from are ServerUrls (DispatchHolder kind 8 builds them).
 */
typealias x_2 = app.net.ServerUrl
