package com.applovin.impl.sdk;

import action.Action;
import action.ActionManager;
import action.Priority;
import app.consent.ConsentPopAction;

/**
 * The program's own runnables merged under this name, chosen by kind. Kind 15: the consent form
 * could not be shown over the current screen, so the consent step is queued again (5 s later).
 */
public final class ConsentRetryTask implements Runnable {
    public final int kind;

    public ConsentRetryTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ActionManager.enqueue(new Action(ConsentPopAction.instance, Priority.PRIORITY_50, "GDPRUtil"));
        }
    }
}
