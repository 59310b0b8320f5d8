/*
 * Holds one immutable int, variant, which is either supplied by the caller or fixed at 6 by the
 * no-argument constructor. The no-argument constructor also fills a SparseArray that pairs integer
 * key codes with remote key names such as Up, Confirm and Num0 through Num9.
 */
package keycodes;

import android.util.SparseArray;

public final class KeyCodes {
    /**
     * Assigned once in whichever constructor runs; public and final, so callers read it directly
     * and it cannot change afterwards.
     */
    public final int variant;

    public KeyCodes(int variant) {
        this.variant = variant;
    }

    /**
     * Uses the fixed variant 6 rather than a value from the caller.
     */
    public KeyCodes() {
        this.variant = 6;
        // Key code to remote key name table; built locally and not kept.
        SparseArray keycodes = new SparseArray<>();
        // Keys are appended out of order, for example 166, 167 and then 164; SparseArray.append
        // falls back to an ordered insert whenever a key is not larger than the current largest,
        // so the table stays sorted.
        keycodes.append(166, "ChannelUp");
        keycodes.append(167, "ChannelDown");
        keycodes.append(164, "Mute");
        keycodes.append(24, "VolumeUp");
        keycodes.append(25, "VolumeDown");
        keycodes.append(252, "Audio");
        keycodes.append(222, "MediaAudioTrack");
        keycodes.append(86, "Stop");
        keycodes.append(89, "Rewind");
        keycodes.append(90, "Forward");
        keycodes.append(130, "Rec");
        keycodes.append(183, "Red");
        keycodes.append(184, "Green");
        keycodes.append(185, "Yellow");
        keycodes.append(186, "Blue");
        keycodes.append(19, "Up");
        keycodes.append(20, "Down");
        keycodes.append(21, "Left");
        keycodes.append(22, "Right");
        keycodes.append(66, "Confirm");
        keycodes.append(7, "Num0");
        keycodes.append(8, "Num1");
        keycodes.append(9, "Num2");
        keycodes.append(10, "Num3");
        keycodes.append(11, "Num4");
        keycodes.append(12, "Num5");
        keycodes.append(13, "Num6");
        keycodes.append(14, "Num7");
        keycodes.append(15, "Num8");
        keycodes.append(16, "Num9");
        // Keys 227 and 228 map to Num11 and Num12, and no Num10 entry exists.
        keycodes.append(227, "Num11");
        keycodes.append(228, "Num12");
        keycodes.append(158, "DOT");
        keycodes.append(3, "Home");
        keycodes.append(4, "Return");
        keycodes.append(111, "Exit");
        keycodes.append(170, "Tv");
        keycodes.append(242, "TvAntennaCable");
        keycodes.append(178, "TvInput");
        keycodes.append(26, "TvPower");
        keycodes.append(224, "WakeUp");
        keycodes.append(223, "Sleep");
        keycodes.append(235, "TvAnalog");
        keycodes.append(94, "PictureMode");
        keycodes.append(175, "ClosedCaption");
        keycodes.append(165, "Display");
        keycodes.append(172, "GGuide");
        keycodes.append(63, "SyncMenu");
        keycodes.append(82, "ActionMenu");
        // At 259 this key is larger than every earlier key, the largest before it being 252, so
        // this append goes straight to the end of the array.
        keycodes.append(259, "Help");
    }
}
