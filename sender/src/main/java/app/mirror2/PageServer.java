package app.mirror2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves the LG TV's browser its player page (the settings' label) and the files beside it (the
 * assets under the settings' tag). The page learns the two WebSocket ports MirrorStarter last
 * stored in the settings.
 */
public final class PageServer extends NanoHTTPD {

    public PageServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        MirrorSettings settings = MirrorManager.settings;
        String uri = session.getUri();
        String path = "/".equals(uri) ? settings.label : settings.tag + uri;
        try (InputStream in = settings.app.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            if (!path.equals(settings.label)) {
                byte[] bytes = out.toByteArray();
                return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(path),
                        new ByteArrayInputStream(bytes), bytes.length);
            }
            String page = out.toString("UTF-8")
                    .replace("{{senderPort}}", String.valueOf(settings.senderPort))
                    .replace("{{serverPort}}", String.valueOf(settings.serverPort));
            return newFixedLengthResponse(Response.Status.OK, "text/html", page);
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
    }
}
