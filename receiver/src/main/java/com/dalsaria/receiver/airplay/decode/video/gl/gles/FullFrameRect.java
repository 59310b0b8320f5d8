package com.dalsaria.receiver.airplay.decode.video.gl.gles;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A quad drawn with a Texture2dProgram. It covers the whole viewport until rescaleDrawRect gives
 * it other corners (x,y pairs: bottom-left, bottom-right, top-left, top-right).
 */
public class FullFrameRect {
    private static final float[] FULL_RECT = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private Texture2dProgram program;
    private final FloatBuffer vertexBuffer = floatBuffer(FULL_RECT);
    private final FloatBuffer texBuffer = floatBuffer(TEX_COORDS);
    private final float[] identity = new float[16];

    public FullFrameRect(Texture2dProgram program) {
        this.program = program;
        Matrix.setIdentityM(identity, 0);
    }

    public void release(boolean doEglCleanup) {
        if (program != null) {
            if (doEglCleanup) {
                program.release();
            }
            program = null;
        }
    }

    public int createTextureObject() {
        return program.createTextureObject();
    }

    public void rescaleDrawRect(float[] rect) {
        vertexBuffer.clear();
        vertexBuffer.put(rect, 0, 8).position(0);
    }

    public void drawFrame(int textureId, float[] texMatrix) {
        program.draw(identity, vertexBuffer, 4, texMatrix, texBuffer, textureId);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
