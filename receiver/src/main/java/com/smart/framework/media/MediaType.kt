/*
 * Maps file extensions and MIME types to a small set of content categories, using one table that
 * is built once when the object initializes. The init block fills an ordered list through
 * addFileType. getFileType looks rows up by path extension, and the is*MimeType checks look them
 * up by MIME type; both use linear scans that stop at the first match. Because extensions and MIME
 * types both repeat across rows, the earliest matching row wins in either direction. Input with no
 * match makes getFileType return null and makes all three MIME checks return false.
 */
package com.smart.framework.media

object MediaType {
    /**
     * One table row. contentType holds one of the private TYPE_ codes below, so code outside this
     * object can only compare it as a raw Int.
     */
    class MediaFileType(val extension: String, val mimeType: String, val contentType: Int)

    private const val TYPE_AUDIO = 1
    private const val TYPE_VIDEO = 2
    private const val TYPE_IMAGE = 3
    private const val TYPE_PLAYLIST = 4
    private const val TYPE_DRM = 5
    private const val TYPE_OTHER = 6
    /**
     * findContentType returns this when no row has the MIME type, and it matches none of the
     * category checks.
     */
    private const val TYPE_UNKNOWN = 99

    /**
     * Row order matters, because every lookup returns the first matching entry.
     */
    private val fileTypeList = ArrayList<MediaFileType>()

    init {
        addFileType("MP3", "audio/mpeg", TYPE_AUDIO)
        addFileType("MPGA", "audio/mpeg", TYPE_AUDIO)
        addFileType("M4A", "audio/mp4", TYPE_AUDIO)
        addFileType("WAV", "audio/x-wav", TYPE_AUDIO)
        addFileType("AMR", "audio/amr", TYPE_AUDIO)
        addFileType("AWB", "audio/amr-wb", TYPE_AUDIO)
        addFileType("WMA", "audio/x-ms-wma", TYPE_AUDIO)
        addFileType("OGG", "audio/ogg", TYPE_AUDIO)
        // OGG appears twice. getFileType("x.ogg") returns the audio/ogg row above, so this row is
        // reached only by a MIME lookup of application/ogg.
        addFileType("OGG", "application/ogg", TYPE_AUDIO)
        addFileType("OGA", "application/ogg", TYPE_AUDIO)
        addFileType("AAC", "audio/aac", TYPE_AUDIO)
        addFileType("AAC", "audio/aac-adts", TYPE_AUDIO)
        addFileType("MKA", "audio/x-matroska", TYPE_AUDIO)
        addFileType("MID", "audio/midi", TYPE_AUDIO)
        addFileType("MIDI", "audio/midi", TYPE_AUDIO)
        addFileType("XMF", "audio/midi", TYPE_AUDIO)
        addFileType("RTTTL", "audio/midi", TYPE_AUDIO)
        addFileType("SMF", "audio/sp-midi", TYPE_AUDIO)
        addFileType("IMY", "audio/imelody", TYPE_AUDIO)
        addFileType("RTX", "audio/midi", TYPE_AUDIO)
        addFileType("OTA", "audio/midi", TYPE_AUDIO)
        addFileType("MXMF", "audio/midi", TYPE_AUDIO)
        addFileType("FLAC", "audio/flac", TYPE_AUDIO)
        addFileType("MPEG", "video/mpeg", TYPE_VIDEO)
        addFileType("MPG", "video/mpeg", TYPE_VIDEO)
        addFileType("MP4", "video/mp4", TYPE_VIDEO)
        addFileType("M4V", "video/mp4", TYPE_VIDEO)
        addFileType("3GP", "video/3gpp", TYPE_VIDEO)
        addFileType("3GPP", "video/3gpp", TYPE_VIDEO)
        addFileType("3G2", "video/3gpp2", TYPE_VIDEO)
        addFileType("3GPP2", "video/3gpp2", TYPE_VIDEO)
        addFileType("MKV", "video/x-matroska", TYPE_VIDEO)
        addFileType("FLV", "video/x-flv", TYPE_VIDEO)
        addFileType("WEBM", "video/webm", TYPE_VIDEO)
        addFileType("TS", "video/mp2ts", TYPE_VIDEO)
        addFileType("AVI", "video/avi", TYPE_VIDEO)
        addFileType("WMV", "video/x-ms-wmv", TYPE_VIDEO)
        addFileType("ASF", "video/x-ms-asf", TYPE_VIDEO)
        // MPG and MPEG already map to video/mpeg above, so getFileType never returns these
        // video/mp2p rows; they are reached only by MIME lookup.
        addFileType("MPG", "video/mp2p", TYPE_VIDEO)
        addFileType("MPEG", "video/mp2p", TYPE_VIDEO)
        addFileType("MOV", "video/quicktime", TYPE_VIDEO)
        addFileType("MTS", "video/mp2t", TYPE_VIDEO)
        addFileType("JPG", "image/jpeg", TYPE_IMAGE)
        addFileType("JPEG", "image/jpeg", TYPE_IMAGE)
        addFileType("GIF", "image/gif", TYPE_IMAGE)
        addFileType("PNG", "image/png", TYPE_IMAGE)
        addFileType("BMP", "image/x-ms-bmp", TYPE_IMAGE)
        addFileType("TIFF", "image/tiff", TYPE_IMAGE)
        addFileType("WBMP", "image/vnd.wap.wbmp", TYPE_IMAGE)
        addFileType("WEBP", "image/webp", TYPE_IMAGE)
        addFileType("HEIC", "image/heif", TYPE_IMAGE)

        addFileType("M3U", "audio/x-mpegurl", TYPE_PLAYLIST)
        addFileType("M3U", "application/x-mpegurl", TYPE_PLAYLIST)
        addFileType("PLS", "audio/x-scpls", TYPE_PLAYLIST)
        addFileType("WPL", "application/vnd.ms-wpl", TYPE_PLAYLIST)
        addFileType("M3U8", "application/vnd.apple.mpegurl", TYPE_PLAYLIST)

        // A .m3u8 path resolves to the application/vnd.apple.mpegurl row above and never to these
        // rows.
        addFileType("M3U8", "audio/mpegurl", TYPE_PLAYLIST)
        addFileType("M3U8", "audio/x-mpegurl", TYPE_PLAYLIST)

        addFileType("FL", "application/x-android-drm-fl", TYPE_DRM)

        addFileType("TXT", "text/plain", TYPE_OTHER)
        addFileType("HTM", "text/html", TYPE_OTHER)
        addFileType("HTML", "text/html", TYPE_OTHER)
        addFileType("PDF", "application/pdf", TYPE_OTHER)
        addFileType("DOC", "application/msword", TYPE_OTHER)
        addFileType("XLS", "application/vnd.ms-excel", TYPE_OTHER)
        addFileType("PPT", "application/mspowerpoint", TYPE_OTHER)
        addFileType("ZIP", "application/zip", TYPE_OTHER)
    }

    private fun addFileType(extension: String, mimeType: String, fileType: Int) {
        fileTypeList.add(MediaFileType(extension, mimeType, fileType))
    }

    /**
     * Matching is exact and case-sensitive, so "Audio/MPEG" or a MIME type carrying parameters
     * falls through to TYPE_UNKNOWN. The return inside the inline forEach leaves the whole
     * function.
     */
    private fun findContentType(mimeType: String): Int {
        fileTypeList.forEach {
            if (it.mimeType == mimeType) {
                return it.contentType
            }
        }
        return TYPE_UNKNOWN
    }

    fun getFileType(path: String): MediaFileType? {
        val idx = path.lastIndexOf('.')
        // Takes the text after the last dot and uppercases it. For example, "song.Mp3" gives
        // "MP3", while "a.b/file" gives "B/FILE", which matches no row.
        val extension = if (idx < 0) null else path.substring(idx + 1).uppercase()
        // A null extension (no dot in the path) and an empty one (a trailing dot, as in "name.")
        // both skip the scan and return null.
        if (extension?.isNotEmpty() == true) {
            fileTypeList.forEach {
                if (extension == it.extension) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * All three checks go through MIME type only. A playlist, DRM, other or unknown type makes
     * each of them return false.
     */
    fun isAudioMimeType(mimeType: String): Boolean {
        return findContentType(mimeType) == TYPE_AUDIO
    }

    fun isVideoMimeType(mimeType: String): Boolean {
        return findContentType(mimeType) == TYPE_VIDEO
    }

    fun isImageMimeType(mimeType: String): Boolean {
        return findContentType(mimeType) == TYPE_IMAGE
    }
}
