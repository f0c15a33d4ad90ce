package common

/** KeypadView's companion holder, made once when the class loads; it holds nothing. */
class KeypadViewCompanion
