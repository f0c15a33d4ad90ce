/*
 * Holds five constant int tables of 11, 4, 4, 1 and 3 entries, built once at class initialization;
 * within each table the entries are in ascending numeric order.
 */
package app.styleable;

public abstract class Styleable {
    public static final int[] attrsBase;
    public static final int[] attrsList;
    public static final int[] attrsSelect;
    public static final int[] attrsPanel;
    public static final int[] attrsMenu;

    static {
        attrsBase = new int[]{
                16842960, 2130969051, 2130969121, 2130969134, 2130969361, 2130969664, 2130969665,
                2130969666, 2130969667, 2130969668, 2130969721
        };
        attrsList = new int[]{
                16842755, 16843245, 2130968651, 2130969611
        };
        attrsSelect = new int[]{
                16844014, 2130968579, 2130969539, 2130970089
        };
        attrsPanel = new int[]{
                2130969844
        };
        attrsMenu = new int[]{
                16842753, 16842960, 2130969728
        };
    }
}
