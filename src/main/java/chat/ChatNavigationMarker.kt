package chat

/**
 * The component's marker object that the conversation view model is built with; one instance for
 * the whole component.
 */
class ChatNavigationMarker
