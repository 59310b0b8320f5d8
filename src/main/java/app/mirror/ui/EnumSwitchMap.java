package app.mirror.ui;

import app.state.ScreenState;
import app.status.SessionStatus;

public abstract class EnumSwitchMap {
    // Switch case index for each SessionStatus ordinal
    public static final int[] SESSION_STATUS_CASES;

    static {
        // Unlisted ordinals stay 0. SessionStatus must have at least 8 constants and ScreenState
        // at least 4.
        int[] cases = new int[SessionStatus.values().length];
        cases[2] = 1;
        cases[3] = 2;
        cases[4] = 3;
        cases[6] = 4;
        cases[1] = 5;
        cases[7] = 6;
        cases[0] = 7;
        SESSION_STATUS_CASES = cases;
        int[] screenCases = new int[ScreenState.values().length];
        screenCases[3] = 1;
        screenCases[2] = 2;
    }
}
