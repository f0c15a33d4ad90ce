/*
 * A final class with no members beyond the default constructor.
 */
package com.telvafen.syronor.util.images;

public final class ImagePlaceholder {
}
