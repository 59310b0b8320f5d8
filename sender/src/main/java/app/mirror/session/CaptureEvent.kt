package app.mirror.session

/** One capture event: code 1 a state change (value is the CaptureState), 2 a stop, 3 a platform event (value its name, extra its result). */
class CaptureEvent(val code: Int, val value: Any?, val extra: Any?) {
    override fun toString() = "CaptureEvent(code=$code, value=$value, extra=$extra)"
}
