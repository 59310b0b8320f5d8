package app.mirror.session

fun interface CaptureListener {
    fun onEvent(event: CaptureEvent)
}
