/*
 * Implements one loader interface for several model types, chosen by kind: 0 for ImageUrl, 1 for
 * byte arrays, 2 for data-URI strings and any other value for files. buildLoadData pairs a cache
 * key with a fetcher. The payload must match the kind: a WebSocketConnector for 0 and a
 * ConnectionState otherwise.
 */
package network;

import java.io.File;

import codec.CastSession2;

import keys.ModelKey;

import loader.ByteArrayFetcher;
import loader.ConnectionState;
import loader.ImageUrl;
import loader.SettingViewModel;
import loader.ViewHolder;

import recorder.RecorderCallback;

import websocket.WebSocketConnector;

public final class ModelLoaderAdapter implements ViewHolder {
   public final int kind;
   public final Object payload;

   public ModelLoaderAdapter(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final boolean handles(Object model) {
      switch(this.kind) {
      case 0:
         ImageUrl url = (ImageUrl)model;
         return true;
      case 1:
         byte[] bytes = (byte[])model;
         return true;
      case 2:
         // Only kind 2 actually inspects the model; the other kinds accept anything that passes
         // the cast.
         return model.toString().startsWith("data:image");
      default:
         File file = (File)model;
         return true;
      }
   }

   @Override
   public final SettingViewModel buildLoadData(Object model, int width, int height, CastSession2 options) {
      switch(this.kind) {
      case 0:
         ImageUrl url = (ImageUrl)model;
         // The URL serves as its own key here, while the other kinds wrap the model in a ModelKey.
         return new SettingViewModel(url, new OkHttpFetcher((WebSocketConnector)this.payload, url));
      case 1:
         byte[] bytes = (byte[])model;
         return new SettingViewModel(new ModelKey(bytes), new ByteArrayFetcher(1, bytes, (ConnectionState)this.payload));
      case 2:
         return new SettingViewModel(new ModelKey(model), new RecorderCallback(1, model.toString(), (ConnectionState)this.payload));
      default:
         File file = (File)model;
         return new SettingViewModel(new ModelKey(file), new RecorderCallback(2, file, (ConnectionState)this.payload));
      }
   }
}
