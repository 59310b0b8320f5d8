package pipeline

import util.LongHolder

/** What the EGL render loop drains after each frame: the encoder and the last presentation time sent. */
class FrameDrain(@JvmField val encoder: Any, @JvmField val lastPts: Any = LongHolder())
