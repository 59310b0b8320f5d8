package listener;

import android.view.KeyEvent;
import android.view.View;

public interface ItemKeyListener {
    boolean onKey(View view, int keyCode, KeyEvent event);
}
