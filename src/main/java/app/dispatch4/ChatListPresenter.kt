package app.dispatch4

/**
 * The server's URLs a contact's picture path is resolved against, under the name the contact
 * mapping (ContactChatSubscriber) takes them by; the same as app.http.UrlSet.
 */
typealias ChatListPresenter = app.http.UrlSet
