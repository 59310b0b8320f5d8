/*
 * Holds a group of child subscriptions and tears them all down at once. unsubscribe flips a
 * volatile flag and detaches the list while holding the monitor, then unsubscribes every child
 * after releasing it. Child failures don't stop the loop. They are collected and rethrown together
 * once all children have been tried. After the first unsubscribe, the list field is null and the
 * flag stays true, so later calls return immediately.
 */
package app.composite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import app.ads.Subscription;

import rx.exceptions.CompositeException;

/**
 * 组合订阅
 */
public final class CompositeSubscription implements Subscription {

    /**
     * Set to null by unsubscribe, so code reading it must allow for null.
     */
    public LinkedList subscriptions;

    @Override
    public final boolean isUnsubscribed() {
        return this.unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        // A lock-free read of the volatile flag lets repeat calls skip synchronization.
        if (!this.unsubscribed) {
            LinkedList<Subscription> linkedList;
            synchronized (this) {
                // A second check under the lock ensures only one of several racing callers
                // detaches and unsubscribes the list.
                if (this.unsubscribed) {
                    return;
                }
                this.unsubscribed = true;
                linkedList = this.subscriptions;
                this.subscriptions = null;
            }
            // Children are unsubscribed outside the lock
            if (linkedList != null) {
                unsubscribeFromAll(linkedList);
            }
        }
    }

    /**
     * Exceptions are buffered so that one throwing child doesn't leave later children subscribed.
     */
    private static void unsubscribeFromAll(Collection<Subscription> collection) {
        Throwable th;
        ArrayList<Throwable> arrayList = null;
        for (Subscription subscription : collection) {
            try {
                subscription.unsubscribe();
            } catch (Throwable e) {
                th = e;
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
                arrayList.add(th);
            }
        }
        if (arrayList != null && !arrayList.isEmpty()) {
            // With one failure, a RuntimeException or Error is rethrown unchanged and any other
            // Throwable is wrapped. For example, one IllegalStateException propagates as is, while
            // two failures of any kind become one CompositeException.
            if (arrayList.size() == 1) {
                th = (Throwable) arrayList.get(0);
                if (th instanceof RuntimeException) {
                    throw ((RuntimeException) th);
                } else if (th instanceof Error) {
                    throw ((Error) th);
                } else {
                    throw new RuntimeException(th);
                }
            } else {
                throw new CompositeException(arrayList);
            }
        }
    }

    /**
     * Volatile so that the unlocked reads see a true value written under the lock by another
     * thread.
     */
    public volatile boolean unsubscribed;
}
