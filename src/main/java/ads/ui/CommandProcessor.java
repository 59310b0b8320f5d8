/*
 * Declares handling of one command string together with a callback, returning a boolean.
 */
package ads.ui;

import command.CommandCallback;

public interface CommandProcessor {
    boolean processCommand(String command, CommandCallback callback);
}
