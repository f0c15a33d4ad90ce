/*
 * Six static int arrays of attribute ids live here; final fixes only each array reference, so an
 * element written by any caller changes it for every other reader.
 */
package app.navigation;

// Attribute id arrays used for styled attribute lookups
public abstract class StyleableAttrs {
    public static final int[] mainAttrIds = {
            2130968578,
            2130968945,
            2130969034,
            2130969062,
            2130969153,
            2130969705,
            2130969743,
            2130969758,
            2130969776,
            2130969779,
            2130969782,
            2130969790,
            2130969791,
            2130969795,
    };

    public static final int[] singleAttrIds = {
            2130969780,
    };
    public static final int[] viewAttrIds = {
            16842754,
            16842904,
            16842927,
            16842964,
            16843087,
            2130969283,
            2130969531,
            2130969840,
            2130969934,
            2130969994,
    };
    /**
     * Shares 16842754, 16842904 and 16843087 with viewAttrIds.
     */
    public static final int[] textAttrIds = {
            16842754,
            16842904,
            16843087,
            2130968802,
            2130969085,
            2130969109,
    };
    public static final int[] frameAttrIds = {
            16843033,
            16843087,
    };
    /**
     * Repeats the two ids of frameAttrIds in the same order and appends one more.
     */
    public static final int[] extendedFrameAttrIds = {
            16843033,
            16843087,
            2130969799,
    };
}
