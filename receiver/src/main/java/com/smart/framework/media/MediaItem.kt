/*
 * Open, overridable holder of a media entry's id, title, MIME type and size.
 */
package com.smart.framework.media

open class MediaItem(open var id: Long, open var title: String, open var mimeType: String, open var size: Int)
