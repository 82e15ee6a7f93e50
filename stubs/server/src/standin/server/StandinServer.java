/*
 * Stand-in for the enterprise server that the app and the offline-data demo dial on port 9830 (written
 * for this project; the real server can't be had). One small program on the JDK's HTTP server; every
 * path it answers is registered in register() below, and everything it holds comes from the files in
 * stubs/server/data/.
 * On the given port (9830):
 *   /jyCorpInterface/service/JyInterface  the SOAP endpoint (SoapEndpoint; methods in AccountMethods,
 *                                         MessageMethods, CorpMethods, ModuleMethods, VideoMethods,
 *                                         PatrolMethods, ZczbMethods, RiskMethods),
 *                                         answering from the records of data/records.json (Records),
 *                                         held in memory
 *   /jysafetyFile/                        stored pictures, from data/jysafetyFile/ and those savePicNew
 *                                         PatrolMethods, saveYh and saveRiskYh store while it runs (StoredFiles)
 *   /jyManagerInterface/upload/, /jyCorpInterface/upload/
 *                                         the offline-data DB's version XML and the DB file (OfflineDbFiles)
 * On port 8090 (the app-update server): /client/apk/checkApkVer, the version check (ApkUpdateCheck), and
 * /client/apk/<name>, the APK files the build makes in target/apk/ (StoredFiles).
 * On ports 22222 to 22226: the video module's video server (VideoServer).
 *
 *   java -cp <test class path> standin.server.StandinServer [port (9830)] [data folder (stubs/server/data)]
 *
 * From tests: new StandinServer().start(9830); ... stop();
 */
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class StandinServer {

    public static final int PORT = 9830;
    /** the app-update server's port, which the app names with its host (app.example) */
    public static final int UPDATE_PORT = 8090;

    private final Path dataDir;
    private HttpServer http;
    private HttpServer updates;
    /** the video module's server, started and stopped with this one */
    public final VideoServer video = new VideoServer();
    private ExecutorService executor;
    /** the records the SOAP methods answer from */
    Records records;
    // files the server builds at start (the offline DB), removed at stop
    private Path workDir;

    public StandinServer() {
        this(Paths.get("stubs", "server", "data"));
    }

    public StandinServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    public synchronized void start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        workDir = Files.createTempDirectory("standin-server");
        http = HttpServer.create(new InetSocketAddress(port), 0);
        updates = HttpServer.create(new InetSocketAddress(UPDATE_PORT), 0);
        register(http, updates);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        updates.setExecutor(executor);
        http.start();
        updates.start();
        video.recorded = dataDir.resolve("recordings");
        video.start();
    }

    /** Every path the server answers. */
    private void register(HttpServer http, HttpServer updates) throws IOException {
        // offline-data DB: version XML and DB file, for the demo program and for the main app
        OfflineDbFiles offlineDb = new OfflineDbFiles(dataDir.resolve("offline-db.sql"), workDir.resolve("jyinsafety.db"));
        http.createContext("/jyManagerInterface/upload/", offlineDb);
        http.createContext("/jyCorpInterface/upload/", offlineDb);
        // the app's SOAP methods, from the held records
        records = new Records(dataDir.resolve("records.json"));
        http.createContext("/jyCorpInterface/service/JyInterface", new SoapEndpoint(new AccountMethods(records),
                new MessageMethods(records), new CorpMethods(records, workDir.resolve("jysafetyFile")), new ModuleMethods(records), new VideoMethods(records, video),
                new PatrolMethods(records, workDir.resolve("jysafetyFile").resolve("gzdc")),
                new ZczbMethods(records, workDir.resolve("jysafetyFile")), new RiskMethods(records, workDir.resolve("jysafetyFile"))));
        // stored pictures
        http.createContext("/jysafetyFile/", new StoredFiles(dataDir.resolve("jysafetyFile"), workDir.resolve("jysafetyFile")));
        // the app-update check
        updates.createContext("/client/apk/checkApkVer", new ApkUpdateCheck(records));
        // the APK files the checks' urls name, as the build makes them
        updates.createContext("/client/apk/", new StoredFiles(Paths.get("target", "apk")));
    }

    public synchronized void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        updates.stop(0);
        video.stop();
        executor.shutdownNow();
        http = null;
        updates = null;
        try (Stream<Path> files = Files.walk(workDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "server", "data");
        final StandinServer server = new StandinServer(data);
        server.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
        System.out.println("stand-in server on ports " + port + ", " + UPDATE_PORT + " and (video) " + VideoServer.REG_PORT + "-" + VideoServer.MEDIA_PORT + ", data from " + data.toAbsolutePath());
    }
}
