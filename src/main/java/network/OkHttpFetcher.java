/*
 * Loads an ImageUrl over the network as an InputStream. loadData builds a request with the URL and
 * headers and enqueues it with this object as the response callback. onResponse or onFailure then
 * reports to the stored FetchCallback, and cleanup closes the stream and body afterwards. cancel
 * may come from another thread, which is why the call field is volatile.
 */
package network;

import android.util.Log;

import com.bumptech.glide.load.HttpException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import fetch.FetchCallback;
import fetch.ResourceFetcher;

import loader.ImageUrl;

import okhttp3.internal.connection.RealCall;

import streams.LengthInputStream;

import app.util.AppUtils;

import websocket.Builder;
import websocket.Database;
import websocket.HttpRequest;
import websocket.HttpResponse;
import websocket.ResponseBody;
import websocket.ValueProducer;
import websocket.WebSocketConnector;

public final class OkHttpFetcher implements ResourceFetcher, ValueProducer {
   public final WebSocketConnector client;
   public final ImageUrl model;
   public LengthInputStream stream;
   public ResponseBody responseBody;
   public volatile RealCall call;
   public FetchCallback callback;

   public OkHttpFetcher(WebSocketConnector client, ImageUrl model) {
      this.client = client;
      this.model = model;
   }

   @Override
   public final void loadData(com.bumptech.glide.OooO0Oo_2 priority, FetchCallback callback) {
      Builder builder = new Builder();
      builder.url(this.model.toUrlString());
      Iterator iterator = this.model.headers.getHeaders().entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         builder.addHeader((String)entry.getKey(), (String)entry.getValue());
      }

      HttpRequest request = builder.build();
      // The callback is stored before enqueuing because the response may arrive on another thread
      // as soon as the call starts.
      this.callback = callback;
      this.call = this.client.newCall(request);
      this.call.enqueue(this);
   }

   @Override
   public final void cleanup() {
      try {
         if (this.stream != null) {
            this.stream.close();
         }
      } catch (IOException ignored) {
      }

      if (this.responseBody != null) {
         this.responseBody.close();
      }

      this.callback = null;
   }

   @Override
   public final void cancel() {
      // The volatile field is read once into a local so a concurrent change cannot slip between
      // the null check and cancel.
      Database current = this.call;
      if (current != null) {
         current.cancel();
      }

   }

   @Override
   public final Class getDataClass() {
      return InputStream.class;
   }

   @Override
   public final int getDataSource() {
      return 2;
   }

   @Override
   public final void onFailure(Database call, IOException e) {
      // Level 3 is Android's debug level, so the stack trace is logged only when debug logging is
      // enabled for this tag.
      if (Log.isLoggable("OkHttpFetcher", 3)) {
         Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
      }

      this.callback.onLoadFailed(e);
   }

   @Override
   public final void onResponse(Database call, HttpResponse response) {
      // The body is kept even on an unsuccessful response so that cleanup can close it.
      this.responseBody = response.body;
      if (response.isSuccessful()) {
         ResponseBody body = this.responseBody;
         AppUtils.checkNotNull(body, "Argument must not be null");
         long contentLength = body.contentLength();
         // The raw stream is wrapped together with the body's content length before delivery.
         this.stream = new LengthInputStream(this.responseBody.byteStream(), contentLength);
         this.callback.onDataReady(this.stream);
      } else {
         this.callback.onLoadFailed(new HttpException(response.message, null));
      }

   }
}
