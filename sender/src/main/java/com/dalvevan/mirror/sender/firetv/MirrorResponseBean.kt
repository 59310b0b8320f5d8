package com.dalvevan.mirror.sender.firetv

/**
 * Both data and errorMessage may be null, so callers must check before use.
 */
data class MirrorResponseBean(
    val data: MirrorInfo?,
    val status: Int,
    val errorMessage: String?
)
