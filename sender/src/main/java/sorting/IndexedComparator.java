package sorting;

import action.Action;
import java.util.Comparator;

/**
 * Comparators merged into one class, chosen by kind. Kind 4 orders queued actions: the higher
 * priority first, and among equal priorities the earlier action (smaller id) first.
 */
public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            default:
                Action a = (Action) first;
                Action b = (Action) second;
                int byPriority = Integer.compare(b.getPriority().ordinal(), a.getPriority().ordinal());
                return byPriority != 0 ? byPriority : Long.compare(a.getActionId(), b.getActionId());
        }
    }
}
