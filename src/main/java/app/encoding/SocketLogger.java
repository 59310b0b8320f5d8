/*
 * Logger whose three untyped fields each play different roles depending on which method is used.
 * For encoding, they hold the object-encoder map, the value-encoder map and a fallback
 * MapEntryEncoder. For close, they hold a Socket and a Thread. For logging, they hold a String
 * name, a LazyLogger and a LinkedBlockingQueue. Each log call wraps its arguments in a LogRecord
 * and appends it to that queue. Because each method casts the fields, calling a method while the
 * fields hold another role's types throws ClassCastException.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.encoders.BaseEncoder;
import app.encoders.Encoder;
import app.event.Event;
import app.logging.Logger;
import app.record.LogRecord;
import app.session3.LazyLogger;

/**
 * The three fields are shared between the encoding, logging and socket roles
 * and are cast to the needed type at each use.
 */
public final class SocketLogger implements Logger {

    public Object primary;

    public Object secondary;

    public Object tertiary;

    public void encode(Event event, ByteArrayOutputStream stream) throws IOException {
        Object mapEntryEncoder = ProtoEncoderContext.MAP_ENTRY_ENCODER;
        HashMap valueEncoders = (HashMap) secondary;
        HashMap objectEncoders = (HashMap) primary;
        MapEntryEncoder fallbackEncoder = (MapEntryEncoder) tertiary;
        ProtoEncoderContext context = new ProtoEncoderContext(stream, objectEncoders, valueEncoders, fallbackEncoder);
        // The lookup uses the exact Event.class key, so an encoder registered only for a subclass
        // or superclass isn't found.
        BaseEncoder encoder = (Encoder) objectEncoders.get(Event.class);
        if (encoder == null) {
            String message = "No encoder for " + String.valueOf(Event.class);
            throw new EncodingException(message);
        }
        encoder.encode(event, context);
    }

    @Override
    public final boolean isLoggable() {
        return true;
    }

    public final void close() {
        // Each resource is released only if present, and its field is nulled so that a second
        // close does nothing.
        Socket socket = (Socket) primary;
        if (socket != null) {
            try {
                // Close failures are ignored so that the thread is still interrupted.
                socket.close();
            } catch (Exception unused) {
            }
            primary = null;
        }
        Thread thread = (Thread) secondary;
        if (thread != null) {
            thread.interrupt();
            secondary = null;
        }
    }

    @Override
    public void warn(String str, Exception e) {
        // Records from this method and from info, error and logException carry null arguments.
        enqueue(null);

    }

    @Override
    public final void info(final String s) {
        enqueue(null);

    }

    @Override
    public final void error(String tag) {
        enqueue(null);

    }

    @Override
    public void logException(String tag, Exception ex) {
        enqueue(null);
    }

    @Override
    public void logObject(Object obj, String msg) {
            enqueue(new Object[]{obj});
    }

    @Override
    public void logThrowable(String tag, Throwable ex) {
        enqueue(new Object[]{tag, ex});
    }

    @Override
    public void debug(String msg) {
        enqueue(new Object[]{msg});
    }

    @Override
    public void logWithArgs(String arg1, Integer arg2, Object arg3) {
       // Only arg2 and arg3 are stored in the record; arg1 is not kept.
       enqueue(new Object[]{arg2, arg3});
    }

    public void enqueue(Object[] objArr) {

        LogRecord record = new LogRecord();
        System.currentTimeMillis();
        // Secondary must hold a LazyLogger or null here, and tertiary must hold the queue.
        // LinkedBlockingQueue.add throws IllegalStateException if the queue is at capacity.
        record.logger = (LazyLogger) secondary;
        record.args = objArr;
        Thread.currentThread().getName();
        ((LinkedBlockingQueue) tertiary).add(record);
    }

    @Override
    public String getName() {
        return (String) primary;
    }
}
