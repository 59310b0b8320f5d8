/*
 * Abstract configurator exposing one shared type-1 MapEntryEncoder, which rejects every object.
 */
package app.encoding;

import app.configuration.Configurator;

/**
 * 编码器类
 */
public abstract class Encoders implements Configurator {
    public static final MapEntryEncoder mapEncoder = new MapEntryEncoder(1);
}
