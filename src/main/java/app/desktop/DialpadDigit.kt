package app.desktop

/**
 * One key of the dial pad: [symbol] is the character it types (the tone player plays the DTMF
 * tone of it), [code] its DTMF event number (0-9 for the digits, 10 for '*', 11 for '#'; -1 for
 * the keys that send none).
 */
enum class DialpadDigit(val symbol: Char, val code: Byte) {
    Digit0('0', 0),
    Digit1('1', 1),
    Digit2('2', 2),
    Digit3('3', 3),
    Digit4('4', 4),
    Digit5('5', 5),
    Digit6('6', 6),
    Digit7('7', 7),
    Digit8('8', 8),
    Digit9('9', 9),
    Star('*', 10),
    Pound('#', 11),
    /** The long press of 0. */
    Plus('+', -1),
    /** Deletes the last character typed. */
    Backspace('\b', -1),
}
