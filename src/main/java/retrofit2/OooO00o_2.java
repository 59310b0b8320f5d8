/*
 * A Runnable that, when run, passes its stored result and callback to one of two static methods on
 * the executor callback class, chosen by a kind fixed at construction.
 */
package retrofit2;

// Delivers either a response (kind 0) or a failure to the callback.
public final class OooO00o_2 implements Runnable {
   public final int OooOO0;
   public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 OooOO0O;
   public final Callback OooOO0o;
   public final Object OooOOO0;

   public OooO00o_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 executorCallback, Callback callback, Object result, int kind) {
      this.OooOO0 = kind;
      this.OooOO0O = executorCallback;
      this.OooOO0o = callback;
      this.OooOOO0 = result;
   }

   @Override
   public final void run() {
      switch(this.OooOO0) {
      case 0:
         // Kind 0 needs the stored object to be a Response, or the cast throws.
         DefaultCallAdapterFactory$ExecutorCallbackCall$1.OooO0O0(this.OooOO0O, this.OooOO0o, (Response)this.OooOOO0);
         return;
      // Every kind other than 0 lands here, so the object must be a Throwable.
      default:
         DefaultCallAdapterFactory$ExecutorCallbackCall$1.OooO00o(this.OooOO0O, this.OooOO0o, (Throwable)this.OooOOO0);
      }
   }
}
