package webmessage;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Receives messages that JavaScript posts to a WebView. Check sourceOrigin against allowed web
 * origins before acting, and send any answer back through replyProxy.
 */
public interface WebMessageListener {
    /**
     * Callback that is triggered when a message is received from Javascript.
     *
     * @param view the WebView that received the message
     *             接收web message的视图
     * @param message the message from the onPostMessage call
     *             从onPostMessage调用过来的消息
     * @param sourceOrigin the origin of the postMessage call
     *             sourceOrigin：postMessage的源，客户端应用可以使用该参数判断该消息
     *             是否是白名单内的web域名
     * @param isMainFrame set to {@code true} if the request originated from the main frame
     *             该参数用来提示是否是主帧发送到native端的
     * @param replyProxy the port used to reply to JavaScript
     *             native端发送消息到web的端口
     */
    public void onPostMessage(WebView view, ConnectionState message, Uri sourceOrigin, boolean isMainFrame,
                              MirrorSessionEntry replyProxy);
}
