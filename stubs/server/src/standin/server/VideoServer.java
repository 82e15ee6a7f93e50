/*
 * Stand-in for the video server that the video module (com.pelderio.smartvideophonemsg / ...03) dials,
 * written for this project from the module's code (the real server can't be had). Plain TCP on this
 * machine, the wire formats the module's threads write and read; StandinServer starts it beside the
 * enterprise server. It holds in memory what phones send, until it stops.
 *   22222 registration   a phone's registration packet (kind 1: its IMEI, IMSI and version) is answered
 *                        "[0]" with the server's user list (name, host, <configuration port>), or "[3]" for
 *                        missing hardware ids, "[4]" for another version; a user registration (kind 2:
 *                        phone number and code) "[9]" (kept), "[1]" for a number already registered, "[2]"
 *                        for a missing number or code
 *   22223 configuration  the session parameters of a registered IMEI (upload port, message port, media
 *                        port), state 2; state 3 for an IMEI that has not registered
 *   22224 messages       keeps each phone's session (named by the IMEI it sends first), counts its
 *                        heartbeats, keeps each packet it sends, relays a text (type 8) to the phone it
 *                        names (a phone naming itself answers the phone that last wrote to it), answers a
 *                        video and voice request (types 1 and 2) with the media port, and sends a
 *                        keep-alive (type 0) every 10 s
 *   22225 uploads        a video (detail 4) or voice (detail 5) upload is accepted (state 2) and what is
 *                        streamed after it kept under "video/<file id>" or "voice/<IMEI>", and as the live
 *                        video or voice of the IMEI that sent it; a photo (no header) is kept under "photo/<IMEI>".
 *                        A video names "<IMEI>#<IMEI>#<file id>#<new file id, or 0>#" and is filed under the new
 *                        id when there is one (a rectification's recording: the hazard's video id and its own);
 *                        the voice its phone streams meanwhile is the recording's sound
 *   22226 media          live media to a watcher: a video request (type 1, "<IMEI watched>:<IMEI>") is
 *                        answered with that phone's live JPEG frames, a voice request (type 2, "<IMEI>:<IMEI
 *                        heard>", or the listener's IMEI alone for the voice of the phone talking to it) with
 *                        its live voice frames, as they arrive, until either side ends; a download (type 3,
 *                        the file id) with the recording as a player's file (see recording), or the one kept in
 *                        the data's recordings/ folder
 * SecondPhone (beside this file) is a second phone that dials these ports.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoServer {

    public static final int REG_PORT = 22222;
    public static final int CONFIG_PORT = 22223;
    public static final int MESSAGE_PORT = 22224;
    public static final int UPLOAD_PORT = 22225;
    public static final int MEDIA_PORT = 22226;
    /** the client version the server knows */
    static final String VERSION = "1.0.0.1";
    static final Charset GB2312 = Charset.forName("GB2312");

    /** A phone's session on the message port. */
    public static class Session {
        public final String imei;
        final OutputStream out;
        /** each packet the phone sent after its IMEI, as "type:text" */
        public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
        public volatile int heartbeats;
        public volatile boolean closed;
        /** the phone that last sent this one a text */
        volatile String partner;

        Session(String imei, OutputStream out) {
            this.imei = imei;
            this.out = out;
        }

        /** A server message: type, a 4-byte number (a port), a 2-byte length and the GB2312 text. */
        public synchronized void send(int type, int aux, String text) throws IOException {
            byte[] b = text.getBytes(GB2312);
            byte[] head = {(byte) type, (byte) aux, (byte) (aux >> 8), (byte) (aux >> 16), (byte) (aux >> 24),
                    (byte) b.length, (byte) (b.length >> 8)};
            out.write(head);
            out.write(b);
            out.flush();
        }
    }

    /** IMEIs that registered */
    public final Set<String> registered = ConcurrentHashMap.newKeySet();
    /** registered users: phone number to code */
    public final Map<String, String> users = new ConcurrentHashMap<String, String>();
    /** the latest session of each IMEI */
    public final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    /** what was uploaded: "video/<file id>", "voice/<IMEI>", "photo/<IMEI>" */
    public final Map<String, Kept> uploads = new ConcurrentHashMap<String, Kept>();
    /** a folder of recordings made before the server started, "<file id>.hkv" as recording makes them */
    public Path recorded;
    /** the upload streaming now from a phone: "video/<IMEI>", "voice/<IMEI>" */
    public final Map<String, Kept> live = new ConcurrentHashMap<String, Kept>();

    /** The bytes of one upload, which watchers read as they grow, and when each piece arrived. */
    public static class Kept extends ByteArrayOutputStream {
        /** [offset, time in ms] of each piece as it arrived */
        public final List<long[]> arrivals = new ArrayList<long[]>();
        public volatile boolean ended;
        /** of a recording's video: the voice uploads of its phone that overlapped it */
        public final List<Kept> voices = Collections.synchronizedList(new ArrayList<Kept>());

        synchronized void arrived(byte[] b, int n) {
            arrivals.add(new long[] {count, System.currentTimeMillis()});
            write(b, 0, n);
            notifyAll();
        }

        synchronized void end() {
            ended = true;
            notifyAll();
        }

        /** When the piece holding an offset arrived. */
        synchronized long timeAt(int offset) {
            long time = 0;
            for (long[] a : arrivals) {
                if (a[0] > offset) {
                    break;
                }
                time = a[1];
            }
            return time;
        }

        /** The bytes from an offset on, waiting up to a second for some; none once it ended. */
        synchronized byte[] from(int offset) throws IOException {
            if (count <= offset && !ended) {
                try {
                    wait(1000);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return java.util.Arrays.copyOfRange(buf, Math.min(offset, count), count);
        }
    }

    private final List<ServerSocket> listeners = new ArrayList<ServerSocket>();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private ExecutorService pool;
    private ScheduledExecutorService timer;

    interface Handler {
        void serve(Socket s) throws IOException;
    }

    public synchronized void start() throws IOException {
        pool = Executors.newCachedThreadPool();
        timer = Executors.newSingleThreadScheduledExecutor();
        listen(REG_PORT, this::register);
        listen(CONFIG_PORT, this::configure);
        listen(MESSAGE_PORT, this::messages);
        listen(UPLOAD_PORT, this::upload);
        listen(MEDIA_PORT, this::media);
        timer.scheduleAtFixedRate(() -> {
            for (Session s : sessions.values()) {
                try {
                    s.send(0, 0, "");
                } catch (IOException e) {
                    // the session's own reader sees it end
                }
            }
        }, 10, 10, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (pool == null) {
            return;
        }
        timer.shutdownNow();
        for (ServerSocket l : listeners) {
            close(l);
        }
        for (Socket s : open) {
            close(s);
        }
        listeners.clear();
        pool.shutdownNow();
        pool = null;
    }

    private void listen(int port, Handler handler) throws IOException {
        final ServerSocket server = new ServerSocket();
        server.setReuseAddress(true); // a port its last run left in TIME_WAIT binds again at once
        server.bind(new InetSocketAddress(port));
        listeners.add(server);
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    final Socket s = server.accept();
                    open.add(s);
                    pool.execute(() -> {
                        try {
                            handler.serve(s);
                        } catch (IOException e) {
                            // the phone went away
                        } finally {
                            open.remove(s);
                            close(s);
                        }
                    });
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    static void log(String line) {
        System.out.println("(video) " + line);
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }

    // ---------------------------------------------------------------- registration

    /** Kind byte 2 of the header; the text's bracketed fields. */
    void register(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] head = new byte[8];
        in.readFully(head);
        int kind = head[2];
        byte[] body = new byte[leInt(head, 4) - 8];
        in.readFully(body);
        List<String> f = fields(new String(body, StandardCharsets.UTF_8));
        String reply;
        if (kind == 1) {
            reply = registerPhone(f, s.getLocalAddress().getHostAddress());
        } else {
            reply = registerUser(f);
        }
        log("registration " + kind + " " + f + " -> " + reply);
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        OutputStream out = s.getOutputStream();
        out.write(new byte[] {0, 0, 0, 0, (byte) (b.length + 8), (byte) ((b.length + 8) >> 8), 0, 0});
        out.write(b);
        out.flush();
    }

    /** [imei][123][imei][imsi][version] */
    String registerPhone(List<String> f, String host) {
        if (f.size() < 5 || empty(f.get(2)) || empty(f.get(3))) {
            return "[3]";
        }
        if (!VERSION.equals(f.get(4))) {
            return "[4]";
        }
        registered.add(f.get(2));
        return "[0][video][" + host + "]<" + CONFIG_PORT + ">";
    }

    /** [imei+time][123][imei][imsi][version][phone number][code] */
    String registerUser(List<String> f) {
        if (f.size() < 7 || empty(f.get(2)) || empty(f.get(3))) {
            return "[3]";
        }
        if (!VERSION.equals(f.get(4))) {
            return "[4]";
        }
        if (empty(f.get(5)) || empty(f.get(6))) {
            return "[2]";
        }
        return users.putIfAbsent(f.get(5), f.get(6)) == null ? "[9]" : "[1]";
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    static List<String> fields(String text) {
        List<String> f = new ArrayList<String>();
        int begin;
        int end = -1;
        while ((begin = text.indexOf('[', end + 1)) >= 0 && (end = text.indexOf(']', begin)) > begin) {
            f.add(text.substring(begin + 1, end));
        }
        return f;
    }

    static int leInt(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    // ---------------------------------------------------------------- configuration

    /** '@', 4 digits of the length, that many Base64 bytes of (0x70, 1, 1, "imei#imei#123#"). */
    void configure(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] head = new byte[5];
        in.readFully(head);
        byte[] encoded = new byte[Integer.parseInt(new String(head, 1, 4, StandardCharsets.US_ASCII))];
        in.readFully(encoded);
        byte[] packet = Base64.getMimeDecoder().decode(encoded);
        String[] f = new String(packet, 3, packet.length - 3, GB2312).split("#");
        boolean known = f.length > 0 && registered.contains(f[0]);
        String body = known ? f[0] + "#" + (f.length > 1 ? f[1] : "") + "#123#0#" + UPLOAD_PORT + "#0#0#"
                + MESSAGE_PORT + "#" + MEDIA_PORT + "#" : "";
        log("configuration " + String.join("#", f) + " -> " + (known ? body : "unknown"));
        s.getOutputStream().write(header(0x70, 1, known ? 2 : 3, body.getBytes(GB2312).length));
        s.getOutputStream().write(body.getBytes(GB2312));
        s.getOutputStream().flush();
    }

    /** '@', 4 ASCII digits of (3 + length), then three bytes. */
    static byte[] header(int m, int d, int state, int length) {
        byte[] h = ("@" + String.format("%04d", length + 3)).getBytes(StandardCharsets.US_ASCII);
        return new byte[] {h[0], h[1], h[2], h[3], h[4], (byte) m, (byte) d, (byte) state};
    }

    // ---------------------------------------------------------------- messages

    /** '@', type, 1, detail, 2-byte length, GB2312 text; the first names the phone (type 11, its IMEI). */
    void messages(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        String[] first = readPacket(in);
        if (!"11".equals(first[0])) {
            return;
        }
        Session session = new Session(first[1], s.getOutputStream());
        sessions.put(session.imei, session);
        log("session of " + session.imei + " opened");
        try {
            while (true) {
                String[] p = readPacket(in);
                session.received.add(p[0] + ":" + p[1]);
                if (!"9".equals(p[0])) {
                    log(session.imei + " sent " + p[0] + ":" + p[1]);
                }
                switch (p[0]) {
                    case "9":
                        session.heartbeats++;
                        break;
                    case "8":
                        relay(session, p[1]);
                        break;
                    case "1":
                        session.send(1, MEDIA_PORT, s.getLocalAddress().getHostAddress() + ":" + p[1]);
                        break;
                    case "2":
                        session.send(2, 0, "200:" + p[1] + ":" + MEDIA_PORT);
                        break;
                    default:
                }
            }
        } catch (EOFException e) {
            // the phone closed its session
        } finally {
            session.closed = true;
            sessions.remove(session.imei, session);
            log("session of " + session.imei + " closed");
        }
    }

    static String[] readPacket(DataInputStream in) throws IOException {
        byte[] head = new byte[6];
        in.readFully(head);
        byte[] text = new byte[(head[4] & 0xff) | (head[5] & 0xff) << 8];
        in.readFully(text);
        return new String[] {String.valueOf(head[1] & 0xff), new String(text, GB2312)};
    }

    /** To the phone named before the first '#'; a phone naming itself answers its partner. */
    void relay(Session from, String text) throws IOException {
        int hash = text.indexOf('#');
        String named = hash > 0 ? text.substring(0, hash) : text;
        String to = named.equals(from.imei) ? from.partner : named;
        Session target = to == null ? null : sessions.get(to);
        if (target != null) {
            target.partner = from.imei;
            target.send(8, 0, text);
        }
    }

    // ---------------------------------------------------------------- uploads

    /** '@', 4 digits, 0x70, detail, 1, "...#imei#file id#..." then the stream; or a photo with no header. */
    void upload(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        int first = in.read();
        String key;
        Kept kept = new Kept();
        if (first == '@') {
            DataInputStream din = new DataInputStream(in);
            byte[] head = new byte[7];
            din.readFully(head);
            byte[] text = new byte[Integer.parseInt(new String(head, 0, 4, StandardCharsets.US_ASCII)) - 3];
            din.readFully(text);
            String[] f = new String(text, GB2312).split("#");
            int detail = head[5];
            key = detail == 4 && f.length > 2 ? "video/" + (f.length < 4 || empty(f[3]) || "0".equals(f[3]) ? f[2] : f[3])
                    : detail == 5 && f.length > 1 ? "voice/" + f[1] : null;
            s.getOutputStream().write(header(0x70, detail, key != null ? 2 : 17, 0));
            s.getOutputStream().flush();
            if (key == null) {
                return;
            }
            uploads.put(key, kept);
            synchronized (live) {
                Kept other = live.get((detail == 4 ? "voice/" : "video/") + f[1]);
                if (other != null && !other.ended) {
                    (detail == 4 ? kept : other).voices.add(detail == 4 ? other : kept);
                }
                live.put((detail == 4 ? "video/" : "voice/") + f[1], kept);
            }
            log("upload " + key + " from " + f[1]);
        } else {
            kept.write(first);
            key = null;
        }
        byte[] buf = new byte[4096];
        try {
            for (int n; (n = in.read(buf)) > 0;) {
                kept.arrived(buf, n);
            }
        } finally {
            kept.end();
        }
        if (key == null) {
            // a photo: "user#imei#length# " + JPEG + trailer
            String[] f = new String(kept.toByteArray(), 0, Math.min(kept.size(), 100), StandardCharsets.ISO_8859_1).split("#");
            uploads.put("photo/" + (f.length > 1 ? f[1] : ""), kept);
            log("photo of " + (f.length > 1 ? f[1] : ""));
        }
    }

    // ---------------------------------------------------------------- live media

    /** A watcher's request, then the live stream it names, from its newest whole piece on. */
    void media(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        String[] p = readPacket(in);
        String[] names = p[1].split(":");
        String key;
        if ("1".equals(p[0])) {
            key = "video/" + names[0];
        } else if ("2".equals(p[0])) {
            Session listener = sessions.get(names[0]);
            key = "voice/" + (names.length > 1 ? names[1] : listener == null ? null : listener.partner);
        } else {
            if ("3".equals(p[0])) {
                download(s.getOutputStream(), p[1]);
            }
            return;
        }
        log("media " + p[0] + ":" + p[1] + " -> " + key);
        // the voice frames of the stream ("HDTK" and 38 bytes) are sent whole
        int piece = "1".equals(p[0]) ? 1 : 42;
        OutputStream out = s.getOutputStream();
        s.setSoTimeout(200);
        while (true) {
            Kept kept = live.get(key);
            if (kept == null) {
                // nothing streams yet: the watcher sends nothing more, unless it leaves
                try {
                    if (in.read() < 0) {
                        return;
                    }
                } catch (java.net.SocketTimeoutException e) {
                    // still there
                }
                continue;
            }
            int at = kept.size() - kept.size() % piece;
            while (live.get(key) == kept) {
                byte[] b = kept.from(at);
                if (b.length == 0 && kept.ended) {
                    live.remove(key, kept);
                    break;
                }
                out.write(b);
                out.flush();
                at += b.length;
            }
        }
    }

    // ---------------------------------------------------------------- recordings

    /**
     * A file id's recording as a player's file: "Ttime", the end stamp, "systime", the first stamp (20 bytes); then
     * in the order they arrived each JPEG frame and each ten voice frames ("&&&&", ten 38-byte frames, "****"), each
     * after "systime" and its stamp; "systime" and the end stamp last. Stamps are 4-byte little-endian ms from
     * the recording's start, from 1 on (0 reads as none). Null for a file id with no video.
     */
    public byte[] recording(String fileId) {
        Kept video = uploads.get("video/" + fileId);
        if (video == null) {
            return null;
        }
        List<Object[]> pieces = new ArrayList<Object[]>();
        byte[] v = video.toByteArray();
        for (int at = next(v, 0, 0xff, 0xd8, 0xff), end; at >= 0; at = end) {
            end = next(v, at + 3, 0xff, 0xd8, 0xff);
            pieces.add(new Object[] {video.timeAt(at), java.util.Arrays.copyOfRange(v, at, end < 0 ? v.length : end)});
        }
        for (Kept voice : new ArrayList<Kept>(video.voices)) {
            byte[] a = voice.toByteArray();
            ByteArrayOutputStream record = new ByteArrayOutputStream();
            long time = 0;
            for (int at = next(a, 0, 'H', 'D', 'T', 'K'); at >= 0 && at + 42 <= a.length; at = next(a, at + 42, 'H', 'D', 'T', 'K')) {
                if (record.size() == 0) {
                    time = voice.timeAt(at);
                    record.writeBytes(ascii("&&&&"));
                }
                record.write(a, at + 4, 38);
                if (record.size() == 4 + 380) {
                    record.writeBytes(ascii("****"));
                    pieces.add(new Object[] {time, record.toByteArray()});
                    record.reset();
                }
            }
        }
        pieces.sort((x, y) -> Long.compare((Long) x[0], (Long) y[0]));
        long first = pieces.isEmpty() ? 0 : (Long) pieces.get(0)[0];
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        int last = pieces.isEmpty() ? 1 : (int) ((Long) pieces.get(pieces.size() - 1)[0] - first) + 1;
        file.writeBytes(ascii("Ttime"));
        file.writeBytes(le(last, 4));
        file.writeBytes(ascii("systime"));
        file.writeBytes(le(1, 4));
        for (Object[] p : pieces) {
            file.writeBytes(ascii("systime"));
            file.writeBytes(le((int) ((Long) p[0] - first) + 1, 4));
            file.writeBytes((byte[]) p[1]);
        }
        file.writeBytes(ascii("systime"));
        file.writeBytes(le(last, 4));
        return file.toByteArray();
    }

    /**
     * A download, of a recording or of one recorded before the server started: type, 2-byte (name length + 4), 4-byte
     * file length, the name; pieces (0, 2-byte length, bytes); 1.
     */
    void download(OutputStream out, String fileId) throws IOException {
        byte[] file = recording(fileId);
        Path before = recorded == null || !fileId.matches("\\w+") ? null : recorded.resolve(fileId + ".hkv");
        if (file == null && before != null && Files.exists(before)) {
            file = Files.readAllBytes(before);
        }
        log("download " + fileId + " -> " + (file == null ? "none" : file.length + " bytes"));
        if (file == null) {
            return;
        }
        byte[] name = (fileId + ".hkv").getBytes(GB2312);
        write(out, new byte[] {3}, le(name.length + 4, 2), le(file.length, 4), name);
        for (int at = 0; at < file.length; at += 4096) {
            int n = Math.min(4096, file.length - at);
            write(out, new byte[] {0}, le(n, 2), java.util.Arrays.copyOfRange(file, at, at + n));
        }
        write(out, new byte[] {1, 0, 0});
        out.flush();
    }

    /** Where a run of bytes next starts, from an offset on; -1 for nowhere. */
    static int next(byte[] b, int from, int... run) {
        for (int i = from; i <= b.length - run.length; i++) {
            int k = 0;
            while (k < run.length && (b[i + k] & 0xff) == run[k]) {
                k++;
            }
            if (k == run.length) {
                return i;
            }
        }
        return -1;
    }

    static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    static byte[] le(int value, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            b[i] = (byte) (value >> 8 * i);
        }
        return b;
    }

    static void write(OutputStream out, byte[]... parts) throws IOException {
        for (byte[] p : parts) {
            out.write(p);
        }
    }
}
