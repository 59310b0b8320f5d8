package model;

import androidx.fragment.app.Fragment;

/**
 * One entry of the settings menu and the page it opens.
 */
public class SettingItem {
    public int iconRes;
    public int titleRes;
    public String key = "";
    /** The list version of the menu names its entries by id and marks the chosen one. */
    public String id = "";
    public boolean selected;
    public Fragment fragment;
}
