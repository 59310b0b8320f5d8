package com.dalsaria.receiver;

import com.dalsaria.receiver.airplay.DacpServiceDiscoveryStopper;

import com.smart.framework.manage.LifecycleManage;

import org.junit.After;

import java.lang.reflect.Field;

import payment.PaymentState;

/**
 * Robolectric starts a fresh App for every test but keeps the receiver's singletons: undo what a
 * test left in them (the DACP discovery listener registered with this test's NsdManager, the
 * payment state, and the lifecycle manager, which must watch the next test's Application).
 */
public abstract class ReceiverTestBase {
    @After
    public void resetSingletons() throws Exception {
        new DacpServiceDiscoveryStopper().run();
        PaymentState state = PaymentState.Holder.instance;
        state.subscribed = false;
        state.trialEnded = false;
        state.listeners.clear();
        Field lifecycle = LifecycleManage.class.getDeclaredField("instance");
        lifecycle.setAccessible(true);
        lifecycle.set(null, null);
    }
}
