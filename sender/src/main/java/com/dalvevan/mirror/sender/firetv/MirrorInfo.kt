package com.dalvevan.mirror.sender.firetv

/**
 * Separate ports for the video stream and the audio stream.
 */
data class MirrorInfo(
    val videoPort: Int,
    val audioPort:Int
)
