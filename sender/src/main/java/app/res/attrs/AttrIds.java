/*
 * Holds three fixed arrays of attribute resource ids, each in ascending order, as public static
 * fields.
 */
package app.res.attrs;

public abstract class AttrIds {
    public static final int[] attrsSetOne = { 2130968667, 2130968847, 2130968848, 2130968849, 2130968850, 2130968852, 2130968853 };
    public static final int[] attrsSetTwo = { 2130969265, 2130969416 };
    public static final int[] attrsSetThree = { 2130969240, 2130969241, 2130969242, 2130969243, 2130969454, 2130969455, 2130969456, 2130969457, 2130969642, 2130969644, 2130969651, 2130969652 };
}
