package app.chat2

/**
 * Kind of a conversation entry. ChatAdapter uses the ordinal as the view type, so the order
 * follows its onCreateViewHolder branches: 0 text, 1 image, 2 document, 3 audio, 4 video, and 5
 * any other entry, drawn with the text layout.
 */
enum class MessageKind {
    Text,
    Image,
    Document,
    Audio,
    Video,
    Other,
}
