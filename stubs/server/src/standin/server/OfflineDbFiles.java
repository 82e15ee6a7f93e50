/*
 * Stand-in for the enterprise server: the offline-data DB files under <context>/upload/, where <context>
 * is /jyManagerInterface (the offline-data demo) or /jyCorpInterface (the main app):
 *   aqpt_db_version.xml  the version XML that DBUpdateManager reads (XMLParser into DBXMLVersion):
 *                          <dbVersion>
 *                            <versionCode>DB_VERSION.version_code of the served DB</versionCode>
 *                            <fileUrl><context>/upload/jyinsafety.db</fileUrl>
 *                            <isOpenDownload>1</isOpenDownload>
 *                          </dbVersion>
 *   jyinsafety.db        the DB file (plain SQLite), with resume: "Range: bytes=N-" gets 206 and the
 *                        rest, or 416 when nothing is left
 * The DB file is built when the server starts from the schema and rows in stubs/server/data/offline-db.sql.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

class OfflineDbFiles implements HttpHandler {

    static final String VERSION_XML = "aqpt_db_version.xml";
    static final String DB_FILE = "jyinsafety.db";

    private final Path dbFile;
    private final int versionCode;

    OfflineDbFiles(Path sqlScript, Path dbFile) throws IOException {
        this.dbFile = dbFile;
        try {
            build(sqlScript, dbFile);
            this.versionCode = readVersionCode(dbFile);
        } catch (SQLException e) {
            throw new IOException("cannot build " + dbFile + " from " + sqlScript + ": " + e.getMessage(), e);
        }
    }

    /** Runs the script's statements (each ends with ';' at a line end; '--' lines are comments). */
    private static void build(Path sqlScript, Path dbFile) throws IOException, SQLException {
        Files.deleteIfExists(dbFile);
        List<String> lines = Files.readAllLines(sqlScript, StandardCharsets.UTF_8);
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dbFile.toAbsolutePath());
             Statement st = c.createStatement()) {
            c.setAutoCommit(false);
            StringBuilder statement = new StringBuilder();
            for (String line : lines) {
                if (line.trim().startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    st.executeUpdate(statement.toString());
                    statement.setLength(0);
                }
            }
            c.commit();
        }
    }

    private static int readVersionCode(Path dbFile) throws SQLException {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dbFile.toAbsolutePath());
             Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT version_code FROM DB_VERSION")) {
            if (!rs.next()) {
                throw new SQLException("DB_VERSION has no row");
            }
            return rs.getInt(1);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String context = ex.getHttpContext().getPath();
            String name = ex.getRequestURI().getPath().substring(context.length());
            int status;
            if (!"GET".equals(ex.getRequestMethod())) {
                status = send(ex, 405, "text/plain", new byte[0]);
            } else if (VERSION_XML.equals(name)) {
                status = send(ex, 200, "text/xml; charset=UTF-8", versionXml(context).getBytes(StandardCharsets.UTF_8));
            } else if (DB_FILE.equals(name)) {
                status = sendFile(ex, dbFile, ex.getRequestHeaders().getFirst("Range"));
            } else {
                status = send(ex, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            }
            System.out.println("(server) GET " + ex.getRequestURI() + " -> " + status);
        } finally {
            ex.close();
        }
    }

    /** context is the path the request came under, e.g. "/jyManagerInterface/upload/". */
    private String versionXml(String context) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<dbVersion>\n"
                + "    <versionCode>" + versionCode + "</versionCode>\n"
                + "    <fileUrl>" + context + DB_FILE + "</fileUrl>\n"
                + "    <isOpenDownload>1</isOpenDownload>\n"
                + "</dbVersion>\n";
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        return status;
    }

    /** The whole file, or from the first byte a "bytes=N-" or "bytes=N-M" range names. */
    private static int sendFile(HttpExchange ex, Path file, String range) throws IOException {
        long size = Files.size(file);
        long from = 0;
        long to = size - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] fromTo = range.substring("bytes=".length()).split("-", -1);
            from = Long.parseLong(fromTo[0].trim());
            if (fromTo.length > 1 && fromTo[1].trim().length() > 0) {
                to = Math.min(to, Long.parseLong(fromTo[1].trim()));
            }
            if (from >= size || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                return send(ex, 416, "text/plain", new byte[0]);
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long length = to - from + 1;
        ex.sendResponseHeaders(status, length);
        try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r");
             OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buffer = new byte[8192];
            long left = length;
            while (left > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                left -= n;
            }
        }
        return status;
    }
}
