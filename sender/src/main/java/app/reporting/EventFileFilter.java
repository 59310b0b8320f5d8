/*
 * Accepts file names by prefix: kind 0 accepts names starting with ".ae", and every other kind
 * value accepts names starting with "event".
 */
package app.reporting;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public final int kind;

    public EventFileFilter(int kind){  this.kind = kind; }

    @Override
    public final boolean accept(File dir, String name) {

        switch (kind){
            case 0:
                return name.startsWith(".ae");
            default:
               return name.startsWith("event");
        }
    }
}
