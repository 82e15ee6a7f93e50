/*
 * Stand-in for the enterprise server's stored files (pictures) under /jysafetyFile/: GET <context><path>
 * sends the file <folder>/<path> of the first folder that holds it (the seed's, then the stored ones).
 * The app builds some of these addresses with "//" or "////" where it joins or turns backslashes into
 * slashes, so runs of slashes count as one.
 * The update server's APK files under /client/apk/ are sent the same way.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

class StoredFiles implements HttpHandler {

    private final Path[] folders;

    StoredFiles(Path... folders) {
        this.folders = folders;
    }

    /** Writes a picture sent as Base64 to this file, its folders made; false when it is no Base64 or can't be written. */
    static boolean write(Path file, String base64) {
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, Base64.getMimeDecoder().decode(base64.trim()));
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length())
                    .replaceAll("/+", "/").replaceAll("^/", "");
            Path file = null;
            for (Path f : folders) {
                Path folder = f.toAbsolutePath().normalize();
                Path found = folder.resolve(name).normalize();
                if (file == null && found.startsWith(folder) && Files.isRegularFile(found)) {
                    file = found;
                }
            }
            int status;
            if (!"GET".equals(ex.getRequestMethod())) {
                status = 405;
                ex.sendResponseHeaders(status, -1);
            } else if (file == null) {
                status = 404;
                ex.sendResponseHeaders(status, -1);
            } else {
                status = 200;
                String type = Files.probeContentType(file);
                ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
                ex.sendResponseHeaders(status, Files.size(file));
                try (OutputStream out = ex.getResponseBody()) {
                    Files.copy(file, out);
                }
            }
            System.out.println("(server) GET " + ex.getRequestURI() + " -> " + status);
        } finally {
            ex.close();
        }
    }
}
