package app.desktop;

/** The component as the swiped-chats notification receiver sees it; the app component is one. */
public interface SwipeChatsComponent {}
