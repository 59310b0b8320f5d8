/*
 * Creates loaders by kind. Kind 0 wraps a shared WebSocketConnector in a URL adapter, kind 1 pairs
 * a ConnectionState with the data-URI adapter, and kind 2 passes a TypedHolder to
 * TypedModelLoader.
 */
package network;

import app.work.TypedHolder;

import loader.ConnectionState;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ViewHolder;

import adapters.TypedModelLoader;

import websocket.WebSocketConnector;

public final class FetcherFactory implements LoaderFactory {
   public static volatile WebSocketConnector sharedInstance;
   public final Object delegate;
   public final int kind;

   public FetcherFactory(int kind) {
      this.kind = kind;
      // every kind other than 1 and 2 shares one lazily created client
      switch(kind) {
      default:
         // Double-checked locking: the volatile field lets later constructions skip the lock once
         // the client exists.
         if (sharedInstance == null) {
            Class lock = FetcherFactory.class;
            synchronized(lock) {
               if (sharedInstance == null) {
                  sharedInstance = new WebSocketConnector();
               }
            }
         }

         this.delegate = sharedInstance;
         break;
      case 1:
         this.delegate = new ConnectionState(3);
         break;
      case 2:
         this.delegate = new TypedHolder(17);
         break;
      }

   }

   @Override
   public final ViewHolder build(LoaderRegistry registry) {
      switch(this.kind) {
      case 0:
         return new ModelLoaderAdapter((WebSocketConnector)this.delegate, 0);
      // Factory kind 1 maps to adapter kind 2, which accepts models whose string form starts with
      // data:image.
      case 1:
         return new ModelLoaderAdapter((ConnectionState)this.delegate, 2);
      default:
         return new TypedModelLoader((TypedHolder)this.delegate);
      }
   }
}
