/*
 * Host runner: the part of the Android host (the device and its activity manager) that Robolectric does not
 * play by itself. It is not part of the app. It starts a program under Robolectric from its launcher, grants
 * the permissions the manifest asks for (as a user would at install), gives the phone its device and subscriber
 * ids (-Dhost.imei), plays the sounds it opens, and plays steps, one a line, read from
 * a file or standard input. Its camera is HostCamera (frames, focus, pictures; JPEG by HostYuvImage), its
 * microphone hears a steady 330 Hz tone in real time, its speaker keeps how much sound it played (dump shows
 * it), its GPS knows where it is and its radio reports its signal every second, a SurfaceView gets its
 * surface while its activity is on top, and the screen turns to the orientation the top activity asks for.
 * The steps:
 *   type <id-name> <text>      click <id-name or shown text>      item <list id-name> <position>
 *   back                       wait <ms>                          dump          shot <file.png>
 *   scroll <id-name>           pulldown <id-name>                 pullup <id-name>                    restart
 *   pick <image file>          (the gallery or camera the program asked for hands it the file)
 *   network off|on|mobile <apn>  the network goes away, or comes back (Wi-Fi, or mobile data on that access point);
 *                              a settings screen the program asked for hands back
 * Started activities and services are created, finished activities are destroyed and their results are
 * handed back (to the asker of a screen that forwarded its result, FLAG_ACTIVITY_FORWARD_RESULT), as the
 * platform would. restart ends the program as a kill from the task list does and
 * starts it again from its launcher in a new process (a new Robolectric sandbox), on the same storage.
 * What goes to other programs (the installer's ACTION_VIEW with its file) and the notifications the program
 * posts are reported. The app is installed signed with the build's key (target/signing).
 *
 *   java -cp <test class path> standin.host.Host demo|app [steps-file]
 */
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.PixelFormat;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.caldelin.jyofflinedata.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Field;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.inject.Injector;

public class Host {

    /** The two programs this tree holds and their launcher activities (applications: DemoSession, the manifest's). */
    static final String[][] PROGRAMS = {
        {"demo", "com.caldelin.jyofflinedata.DemoActivity"},
        {"app", "cn.melvono.jycorp.ui.SplashActivity"},
    };
    static final Map<String, Injector> PROCESSES = new HashMap<>();

    public static void main(String[] args) throws Exception {
        System.setProperty("host.program", args.length > 0 ? args[0] : "demo");
        System.setProperty("host.steps", args.length > 1 ? args[1] : "-");
        System.exit(play() ? 0 : 1);
    }

    /** Plays the steps on the chosen program, one process after another while a step restarts it. */
    public static boolean play() throws IOException {
        Result r;
        String starts;
        do {
            starts = System.getProperty("host.starts", "0");
            r = new JUnitCore().run(Request.method("demo".equals(program()[0]) ? DemoSession.class : Session.class, "run"));
            for (Failure f : r.getFailures()) {
                System.err.println(f.getTrace());
            }
        } while (r.wasSuccessful() && !starts.equals(System.getProperty("host.starts", "0")));
        if (System.getProperty("host.keep") != null) {
            try (Stream<Path> files = Files.walk(Paths.get(System.clearProperty("host.keep")))) {
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        return r.wasSuccessful();
    }

    static String[] program() {
        String name = System.getProperty("host.program", "demo");
        for (String[] p : PROGRAMS) {
            if (p[0].equals(name)) {
                return p;
            }
        }
        throw new IllegalArgumentException("unknown program " + name + " (demo or app)");
    }

    /**
     * Runs a session or test in the process (sandbox) of the current start, on a device whose SD card is mounted
     * before the application starts, as on a phone; after a restart, the SD card is the one the program left.
     */
    public static class Runner extends RobolectricTestRunner {
        static {
            // each activity its own context, as on a device (a receiver an activity registers gets the activity)
            System.setProperty("robolectric.createActivityContexts", "true");
        }

        public Runner(Class<?> c) throws InitializationError {
            super(c, PROCESSES.computeIfAbsent(System.getProperty("host.starts", "0"), k -> defaultInjector().build()));
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Class<?> env = sandbox.getRobolectricClassLoader().loadClass(ShadowEnvironment.class.getName());
            env.getMethod("setExternalStorageState", String.class).invoke(null, Environment.MEDIA_MOUNTED);
            if (System.getProperty("host.keep") != null) {
                env.getMethod("setExternalStorageDirectory", Path.class).invoke(null, Paths.get(System.getProperty("host.keep"), "sdcard"));
            }
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @RunWith(Runner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            String steps = System.getProperty("host.steps", "-");
            Device d = Device.boot();
            d.launch(program()[1]);
            InputStream in = "-".equals(steps) ? System.in : new FileInputStream(steps);
            int played = "-".equals(steps) ? 0 : Integer.getInteger("host.played", 0);
            String line;
            for (int n = 1; (line = readLine(in)) != null; n++) {
                line = line.trim();
                if (n <= played || line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                if (line.equals("restart")) {
                    d.end();
                    System.setProperty("host.played", String.valueOf(n));
                    System.setProperty("host.starts", String.valueOf(Integer.getInteger("host.starts", 0) + 1));
                    return;
                }
                try {
                    d.step(line, System.out);
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
            }
        }

        /** A line read unbuffered, so that the next process reads on where this one stopped. */
        static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0 && c != '\n') {
                b.write(c);
            }
            return c < 0 && b.size() == 0 ? null : b.toString("UTF-8");
        }
    }

    /** The demo program's session, with its own application. */
    @Config(application = MyApplication.class)
    public static class DemoSession extends Session {
    }

    /**
     * The device: the activity stack, the started services, the screen. Used by the runner above and by
     * tests, which play the same steps.
     */
    public static class Device {
        public static final String IMEI = "860000000003001";
        final Application app;
        final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        final List<ActivityController<? extends Activity>> forResult = new ArrayList<>();
        final List<Integer> requestCodes = new ArrayList<>();
        final List<ServiceController<? extends Service>> services = new ArrayList<>();
        final List<Activity> created = new ArrayList<>();
        final List<ServiceController<? extends Service>> startedServices = new ArrayList<>();
        final Map<ServiceConnection, ServiceController<? extends Service>> bindings = new HashMap<>();
        /** Other programs' screens asked for a result (gallery, camera): the asking activity and its intent. */
        final List<Object[]> outside = new ArrayList<>();
        /** Screens that a forwarding screen handed its result target to: the intent it had been asked with. */
        final Map<Activity, Intent> forwarded = new HashMap<>();
        /** intents left to other programs (the installer...), oldest first */
        public final List<Intent> handedOver = new ArrayList<>();
        final Map<Integer, String> notified = new HashMap<>();
        /** The SurfaceViews whose surface is made: the top activity's shown ones. */
        final Map<SurfaceView, Activity> surfaces = new HashMap<>();
        /** What the speaker played: milliseconds of sound, and its loudest sample. */
        public volatile long playedMs;
        public volatile int loudest;
        static ShadowAudioTrack.OnAudioDataWrittenListener speaker;
        /** The radio's signal: GSM at -83 dBm. */
        final SignalStrength signal = SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-83).build())).build();

        Device(Application app) {
            this.app = app;
        }

        /** External storage mounted, the manifest's permissions granted. */
        public static Device boot() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (pi.requestedPermissions != null) {
                shadowOf(app).grantPermissions(pi.requestedPermissions);
            }
            phoneIds(app);
            // the speaker plays any sound the program opens (a second long)
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            // the app as installed, signed with the build's key as the updates it is offered are
            File cert = new File("target/signing/app.cer");
            if (cert.isFile()) {
                try (FileInputStream in = new FileInputStream(cert)) {
                    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                            new Signature[] {new Signature(CertificateFactory.getInstance("X.509").generateCertificate(in).getEncoded())};
                }
            }
            Device d = new Device(app);
            // the microphone hears a tone as it goes on (16-bit samples); the speaker counts what it plays
            ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
                long sample;

                @Override
                public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
                    int rate = record.getSampleRate() * record.getChannelCount();
                    size -= size % 2;
                    for (int i = off; i < off + size; i += 2, sample++) {
                        int v = (int) (6000 * Math.sin(2 * Math.PI * 330 * (sample / record.getChannelCount()) / record.getSampleRate()));
                        b[i] = (byte) v;
                        b[i + 1] = (byte) (v >> 8);
                    }
                    // The blocking flag is ignored: every read waits for its samples' time, where
                    // Android's non-blocking read returns at once with what is buffered.
                    try {
                        Thread.sleep(size * 500L / rate);
                    } catch (InterruptedException e) {
                        return 0;
                    }
                    return size;
                }
            });
            ShadowAudioTrack.removeAudioDataListener(speaker);
            speaker = (track, data, format) -> {
                d.playedMs += data.length * 500L / (format.getSampleRate() * format.getChannelCount());
                for (int i = 0; i + 1 < data.length; i += 2) {
                    d.loudest = Math.max(d.loudest, Math.abs((short) ((data[i] & 0xff) | data[i + 1] << 8)));
                }
            };
            ShadowAudioTrack.addAudioDataListener(speaker);
            // where the phone is, as its GPS last knew it (示例市, 31.49 N 120.31 E)
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(31.49);
            here.setLongitude(120.31);
            here.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
            HostContextImpl.device = d;
            if (System.getProperty("host.keep") != null) {
                copy(Paths.get(System.getProperty("host.keep"), "data"), app.getDataDir().toPath());
            }
            d.settle();
            return d;
        }

        /**
         * Ends the program as a kill from the task list does: no callbacks; its data directory and SD card are kept
         * for the next start (Runner, boot).
         */
        void end() throws IOException {
            if (System.getProperty("host.keep") == null) {
                System.setProperty("host.keep", Files.createTempDirectory("host-device").toString());
            }
            Path keep = Paths.get(System.getProperty("host.keep"));
            copy(app.getDataDir().toPath(), keep.resolve("data"));
            Path sd = Environment.getExternalStorageDirectory().toPath();
            if (!sd.startsWith(keep)) {
                copy(sd, keep.resolve("sdcard"));
            }
        }

        static void copy(Path from, Path to) throws IOException {
            try (Stream<Path> files = Files.walk(from)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Path t = to.resolve(from.relativize(f).toString());
                    if (Files.isDirectory(f)) {
                        Files.createDirectories(t);
                    } else {
                        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }

        /**
         * The phone's ids as the telephony service of a context (the app's, an activity's own) gives them (the video
         * module's identity): the device id the stand-in server's phone 3001 has, or -Dhost.imei.
         */
        static void phoneIds(Context c) {
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            shadowOf(tm).setDeviceId(System.getProperty("host.imei", IMEI));
            shadowOf(tm).setSubscriberId("46000" + System.getProperty("host.imei", IMEI).substring(5));
        }

        public Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        public void launch(String activityClass) throws Exception {
            Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, activityClass);
            start(i, -1);
            settle();
        }

        @SuppressWarnings("unchecked")
        void start(Intent intent, int requestCode) throws Exception {
            ComponentName cn = intent.getComponent();
            // An intent without a component is never resolved here, even one that an activity of
            // the program itself would answer; Android resolves implicit intents against the
            // manifests' filters and would start that activity.
            if (cn == null) {
                System.out.println("(host) intent left to other programs: " + intent + (intent.getData() == null ? "" : " " + intent.getData()));
                handedOver.add(intent);
                if (requestCode >= 0 && top() != null) {
                    outside.add(new Object[] {top(), intent});
                }
                return;
            }
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cn.getClassName());
            Intent asked = null;
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && !stack.isEmpty()) {
                requestCode = requestCodes.set(requestCodes.size() - 1, -1);
                asked = forwarded.getOrDefault(top(), top().getIntent());
            }
            // CLEAR_TOP with one of that class below: those above it finish; with SINGLE_TOP it takes the intent
            for (int i = stack.size() - 1; i >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i--) {
                if (stack.get(i).get().getClass() == c) {
                    while (stack.size() > i + 1) {
                        finish(stack.size() - 1);
                    }
                    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        stack.get(i).newIntent(intent);
                        return;
                    }
                    finish(i);
                    break;
                }
            }
            if (!stack.isEmpty()) {
                // The screen below is paused and stopped before the new one is created; Android
                // pauses it, creates, starts and resumes the new one, and only then stops the old
                // one.
                stack.get(stack.size() - 1).pause().stop();
            }
            turn(app.getPackageManager().getActivityInfo(cn, 0).screenOrientation);
            ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent);
            phoneIds(ac.get());
            stack.add(ac);
            publishTask();
            surfaces();
            requestCodes.add(requestCode);
            created.add(ac.get());
            if (asked != null) {
                forwarded.put(ac.get(), asked);
            }
            ac.setup();
        }

        /** Runs the main looper and follows what the program asked of the platform, until nothing moves. */
        public void settle() throws Exception {
            for (int round = 0; round < 50; round++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (top() != null) {
                    turn(top().getRequestedOrientation());
                }
                boolean moved = surfaces();
                ShadowApplication sa = shadowOf(app);
                // activities started since the last round, oldest first
                List<ShadowActivity.IntentForResult> started = new ArrayList<>();
                ShadowActivity.IntentForResult ifr;
                while ((ifr = sa.getNextStartedActivityForResult()) != null) {
                    started.add(ifr);
                }
                sa.clearNextStartedActivities();
                Collections.reverse(started);
                for (ShadowActivity.IntentForResult s : started) {
                    start(s.intent, s.requestCode);
                    moved = true;
                }
                // services
                List<Intent> svc = new ArrayList<>();
                Intent si;
                while ((si = sa.getNextStartedService()) != null) {
                    svc.add(si);
                }
                Collections.reverse(svc);
                for (Intent s : svc) {
                    startService(s);
                    moved = true;
                }
                while ((si = sa.getNextStoppedService()) != null) {
                    // A stop intent without a component stops every service here; Android, from
                    // API 21 on, throws IllegalArgumentException for an implicit service intent.
                    stopService(si.getComponent() == null ? null : si.getComponent().getClassName());
                    moved = true;
                }
                for (ServiceController<? extends Service> sc : new ArrayList<>(startedServices)) {
                    if (shadowOf(sc.get()).isStoppedBySelf()) {
                        stopService(sc.get().getClass().getName());
                        moved = true;
                    }
                }
                // notifications posted or changed
                for (StatusBarNotification n : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
                    Bundle e = n.getNotification().extras;
                    String text = e.getCharSequence(Notification.EXTRA_TITLE) + " / " + e.getCharSequence(Notification.EXTRA_TEXT);
                    if (!text.equals(notified.put(n.getId(), text))) {
                        System.out.println("(host) notification " + n.getId() + ": " + text);
                    }
                }
                // finished activities
                for (int i = stack.size() - 1; i >= 0; i--) {
                    Activity a = stack.get(i).get();
                    if (a.isFinishing() || a.isDestroyed()) {
                        finish(i);
                        moved = true;
                    }
                }
                if (!moved) {
                    return;
                }
            }
        }

        @SuppressWarnings("unchecked")
        ServiceController<? extends Service> service(Intent intent) throws Exception {
            String name = intent.getComponent().getClassName();
            for (ServiceController<? extends Service> sc : services) {
                if (sc.get().getClass().getName().equals(name)) {
                    return sc;
                }
            }
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(name);
            ServiceController<? extends Service> sc = Robolectric.buildService(c, intent).create();
            services.add(sc);
            publishServices();
            return sc;
        }

        void startService(Intent intent) throws Exception {
            ServiceController<? extends Service> sc = service(intent);
            if (!startedServices.contains(sc)) {
                startedServices.add(sc);
            }
            // Every start passes start id 1; Android numbers each start of a service anew, so
            // stopSelf(int) with an older id cannot be told apart here.
            sc.withIntent(intent).startCommand(0, 1);
        }

        /** bindService of one of the program's own services: created if need be, connected on the main looper. */
        boolean bind(Intent intent, final ServiceConnection conn) {
            final ComponentName cn = intent.getComponent();
            // Services of other packages are never bound here, whereas Android binds another app's
            // exported service.
            if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
                return false;
            }
            try {
                ServiceController<? extends Service> sc = service(intent);
                final IBinder b = sc.get().onBind(intent);
                bindings.put(conn, sc);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        conn.onServiceConnected(cn, b);
                    }
                });
                return true;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        boolean unbind(ServiceConnection conn) {
            ServiceController<? extends Service> sc = bindings.remove(conn);
            if (sc == null) {
                return false;
            }
            if (!startedServices.contains(sc) && !bindings.containsValue(sc)) {
                sc.get().onUnbind(sc.getIntent());
                stopService(sc.get().getClass().getName());
            }
            return true;
        }

        void stopService(String name) {
            for (ServiceController<? extends Service> sc : new ArrayList<>(services)) {
                if (name == null || sc.get().getClass().getName().equals(name)) {
                    startedServices.remove(sc);
                    if (bindings.containsValue(sc)) {
                        continue;
                    }
                    services.remove(sc);
                    publishServices();
                    sc.destroy();
                }
            }
        }

        void publishServices() {
            List<ActivityManager.RunningServiceInfo> l = new ArrayList<>();
            for (ServiceController<? extends Service> sc : services) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(app, sc.get().getClass());
                // Every service is listed as started, even one that is only bound; Android reports
                // started as false for a service that is only bound.
                info.started = true;
                l.add(info);
            }
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(l);
        }

        /** The program's task as the activity manager tells it (getRunningTasks): its base and top activity. */
        void publishTask() {
            List<ActivityManager.RunningTaskInfo> l = new ArrayList<>();
            if (!stack.isEmpty()) {
                ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
                t.baseActivity = new ComponentName(app, stack.get(0).get().getClass());
                t.topActivity = new ComponentName(app, top().getClass());
                t.numActivities = stack.size();
                l.add(t);
            }
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(l);
        }

        void finish(int index) {
            ActivityController<? extends Activity> ac = stack.remove(index);
            int requestCode = requestCodes.remove(index);
            Activity a = ac.get();
            surfaces();
            boolean wasTop = index == stack.size();
            if (!a.isDestroyed()) {
                // finishing, as the platform marks an activity it destroys to finish it (a CLEAR_TOP too)
                ReflectionHelpers.setField(Activity.class, a, "mFinished", true);
                // The finished screen is stopped and destroyed before the one below resumes; on
                // Android the one below resumes first and the finished one is stopped and
                // destroyed afterwards.
                ac.pause().stop().destroy();
            }
            publishTask();
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                if (requestCode >= 0) {
                    ShadowActivity sa = shadowOf(a);
                    // The result arrives before the screen below restarts; Android calls
                    // onActivityResult after onStart, just before onResume.
                    shadowOf(below.get()).receiveResult(forwarded.getOrDefault(a, a.getIntent()), sa.getResultCode(), sa.getResultIntent());
                }
                below.restart().start().resume().visible();
            }
        }

        /** The screen turns to the orientation an activity asks for (its configuration then follows). */
        @SuppressWarnings("unchecked")
        static void turn(int requested) {
            int now = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation;
            boolean land = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || requested == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
            boolean port = requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || requested == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
            if (land && now != Configuration.ORIENTATION_LANDSCAPE || port && now != Configuration.ORIENTATION_PORTRAIT) {
                RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
                // every window takes the turned screen's size
                try {
                    Class<?> g = Class.forName("android.view.WindowManagerGlobal");
                    Field f = g.getDeclaredField("mViews");
                    f.setAccessible(true);
                    for (View v : (List<View>) f.get(g.getMethod("getInstance").invoke(null))) {
                        ((ShadowViewRootImpl) Shadow.extract(v.getViewRootImpl())).callDispatchResized();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /**
         * Surfaces as a device makes them: a SurfaceView shown in the top activity gets its surface (created, then
         * changed to its size); one no longer shown on top loses it. True when one was made.
         */
        boolean surfaces() {
            Activity top = top();
            for (Iterator<Map.Entry<SurfaceView, Activity>> it = surfaces.entrySet().iterator(); it.hasNext();) {
                Map.Entry<SurfaceView, Activity> e = it.next();
                if (e.getValue() != top || !e.getKey().isShown()) {
                    it.remove();
                    for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(e.getKey()).getFakeSurfaceHolder().getCallbacks())) {
                        cb.surfaceDestroyed(e.getKey().getHolder());
                    }
                }
            }
            List<SurfaceView> shown = new ArrayList<>();
            if (top != null && top.getWindow() != null && top.getWindow().peekDecorView() != null) {
                surfaceViews(top.getWindow().getDecorView(), shown);
            }
            for (SurfaceView v : shown) {
                surfaces.put(v, top);
                for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(v).getFakeSurfaceHolder().getCallbacks())) {
                    cb.surfaceCreated(v.getHolder());
                    cb.surfaceChanged(v.getHolder(), PixelFormat.OPAQUE, v.getWidth(), v.getHeight());
                }
            }
            return !shown.isEmpty();
        }

        void surfaceViews(View v, List<SurfaceView> found) {
            if (v instanceof SurfaceView && v.isShown() && !surfaces.containsKey(v)) {
                found.add((SurfaceView) v);
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    surfaceViews(((ViewGroup) v).getChildAt(i), found);
                }
            }
        }

        // ---------------------------------------------------------------- steps

        public void step(String line, PrintStream out) throws Exception {
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "type":
                    TextView t = (TextView) shown(w[1]);
                    t.setText(w.length > 2 ? w[2] : "");
                    break;
                case "click":
                    click(line.substring(6).trim());
                    break;
                case "item":
                    AdapterView<?> list = (AdapterView<?>) shown(w[1]);
                    int pos = Integer.parseInt(w[2]);
                    View row = null;
                    int first = list.getFirstVisiblePosition();
                    if (pos - first >= 0 && pos - first < list.getChildCount()) {
                        row = list.getChildAt(pos - first);
                    }
                    list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                    break;
                case "back":
                    back();
                    break;
                case "wait":
                    waitFor(Long.parseLong(w[1]));
                    break;
                case "dump":
                    dump(out);
                    break;
                case "shot":
                    shot(w[1]);
                    break;
                case "pick":
                    pick(line.substring(5).trim());
                    break;
                case "scroll":
                    View s = shown(w[1]);
                    s = s instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) s).getRefreshableView() : s;
                    // a list's own test is exact; the view's, from its scroll bar, may stop a few pixels short
                    for (int i = 0; i < 100 && (s instanceof AbsListView ? ((AbsListView) s).canScrollList(1) : s.canScrollVertically(1)); i++) {
                        drag(s, -s.getHeight() / 2f);
                    }
                    break;
                case "pulldown":
                case "pullup":
                    View p = shown(w[1]);
                    drag(p, (w[0].equals("pulldown") ? 1 : -1) * Math.max(p.getHeight(), 400));
                    waitFor(600);
                    break;
                case "network":
                    network(w[1], w.length > 2 ? w[2] : null);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            settle();
        }

        /**
         * The gallery (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE, writing to its EXTRA_OUTPUT) that the program
         * asked last hands the picture in this file back to the asking screen, as the platform would.
         */
        void pick(String file) throws Exception {
            for (int i = outside.size() - 1; i >= 0; i--) {
                Activity a = (Activity) outside.get(i)[0];
                Intent asked = (Intent) outside.get(i)[1];
                boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction());
                if (!camera && !Intent.ACTION_GET_CONTENT.equals(asked.getAction())) {
                    continue;
                }
                outside.remove(i);
                Uri uri = camera ? (Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
                        : Uri.parse("content://media/external/images/media/" + SystemClock.uptimeMillis());
                shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
                shadowOf(a).receiveResult(asked, Activity.RESULT_OK, camera ? null : new Intent().setData(uri));
                return;
            }
            throw new IllegalStateException("no gallery or camera was asked for a picture");
        }

        /** A thumb's drag over a view: down in its middle, moved by dy, held still, then lifted (no fling). */
        void drag(View v, float dy) throws Exception {
            long t = SystemClock.uptimeMillis();
            float x = v.getWidth() / 2f;
            float y = v.getHeight() / 2f;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 20; i++) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
            }
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + dy, 0));
            settle();
        }

        /**
         * As the phone's settings make it: the network goes away ("off"), comes back as Wi-Fi ("on"), or as mobile data
         * on an access point ("mobile <apn>"); a settings screen the program asked for a result hands back, then the
         * platform says so (CONNECTIVITY_ACTION).
         */
        void network(String how, String apn) {
            NetworkInfo info = null;
            if (!"off".equals(how)) {
                info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, "mobile".equals(how)
                        ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
                shadowOf(info).setExtraInfo(apn);
            }
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
            for (int i = outside.size() - 1; i >= 0; i--) {
                Intent asked = (Intent) outside.get(i)[1];
                if (asked.getAction() != null && asked.getAction().startsWith("android.settings.")) {
                    shadowOf((Activity) outside.remove(i)[0]).receiveResult(asked, Activity.RESULT_CANCELED, null);
                }
            }
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        /** Lets real time pass for the program's threads while the looper clock follows. */
        public void waitFor(long ms) throws Exception {
            long step = 50;
            for (long t = 0; t < ms; t += step) {
                if (SystemClock.uptimeMillis() / 1000 != (SystemClock.uptimeMillis() + step) / 1000) {
                    // the radio's report reaches the listeners of the program's contexts
                    for (Context c : top() == null ? new Context[] {app} : new Context[] {app, top()}) {
                        shadowOf((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(signal);
                    }
                }
                Thread.sleep(step);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                for (View r : roots()) {
                    computeScroll(r);
                }
                settle();
            }
        }

        /** What a drawn frame does for views that scroll by animation (a pager turning a page); Robolectric draws none. */
        static void computeScroll(View v) {
            v.computeScroll();
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    computeScroll(((ViewGroup) v).getChildAt(i));
                }
            }
        }

        void back() {
            // keys go to the top window that takes focus (not to an overlay such as a progress window)
            View root = null;
            for (View r : roots()) {
                if (!(r.getLayoutParams() instanceof WindowManager.LayoutParams)
                        || (((WindowManager.LayoutParams) r.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                    root = r;
                }
            }
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
            Activity a = top();
            if (a != null && root == a.getWindow().getDecorView()) {
                a.dispatchKeyEvent(down);
                a.dispatchKeyEvent(up);
            } else if (root != null) {
                root.dispatchKeyEvent(down);
                root.dispatchKeyEvent(up);
            }
        }

        View shown(String what) {
            View v = find(what);
            if (v == null) {
                throw new IllegalArgumentException("nothing shown as " + what);
            }
            return v;
        }

        void click(String what) {
            View v = shown(what);
            // a row of a list: the list's item click
            for (View c = v, p = parent(v); p != null; c = p, p = parent(p)) {
                if (p instanceof AdapterView && !v.isClickable()) {
                    AdapterView<?> av = (AdapterView<?>) p;
                    int pos = av.getPositionForView(c);
                    av.performItemClick(c, pos, av.getItemIdAtPosition(pos));
                    return;
                }
            }
            if (v instanceof CompoundButton || v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
            } else {
                for (View p = parent(v); p != null; p = parent(p)) {
                    if (p.isClickable()) {
                        p.performClick();
                        return;
                    }
                }
                v.performClick();
            }
        }

        static View parent(View v) {
            return v.getParent() instanceof View ? (View) v.getParent() : null;
        }

        /** The shown view with this id name, or else the one showing this text; the top window first. */
        public View find(String what) {
            List<View> roots = roots();
            int[] ids = {app.getResources().getIdentifier(what, "id", app.getPackageName()),
                    app.getResources().getIdentifier(what, "id", "android")};
            for (int i = roots.size() - 1; i >= 0; i--) {
                View r = roots.get(i);
                for (int id : ids) {
                    View v = id == 0 ? null : byId(r, id);
                    if (v != null) {
                        return v;
                    }
                }
                View v = byText(r, what);
                if (v != null) {
                    return v;
                }
            }
            return null;
        }

        /** A page of a pager other than the one it shows is off the screen. */
        static boolean offPage(ViewGroup g, View child) {
            return g instanceof android.support.v4.view.ViewPager && child.getLeft() != g.getScrollX();
        }

        static View byId(View v, int id) {
            if (!v.isShown()) {
                return null;
            }
            if (v.getId() == id) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (offPage(g, g.getChildAt(i))) {
                        continue;
                    }
                    View f = byId(g.getChildAt(i), id);
                    if (f != null) {
                        return f;
                    }
                }
            }
            return null;
        }

        static View byText(View v, String text) {
            if (!v.isShown()) {
                return null;
            }
            if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (offPage(g, g.getChildAt(i))) {
                        continue;
                    }
                    View f = byText(g.getChildAt(i), text);
                    if (f != null) {
                        return f;
                    }
                }
            }
            return null;
        }

        /**
         * Every window on the screen (the top activity, dialogs, pop-ups, overlays), bottom first; the windows
         * (with their dialogs) of activities below the top one or finished are hidden, as on a device.
         */
        @SuppressWarnings("unchecked")
        public List<View> roots() {
            try {
                Class<?> g = Class.forName("android.view.WindowManagerGlobal");
                Object global = g.getMethod("getInstance").invoke(null);
                Field f = g.getDeclaredField("mViews");
                f.setAccessible(true);
                List<View> l = new ArrayList<>();
                Activity top = top();
                for (View v : (List<View>) f.get(global)) {
                    boolean covered = false;
                    for (Activity a : created) {
                        if (a != top && (a.getWindow() != null && a.getWindow().peekDecorView() == v || v.getLayoutParams() instanceof WindowManager.LayoutParams
                                && ((WindowManager.LayoutParams) v.getLayoutParams()).token == a.getActivityToken())) {
                            covered = true;
                        }
                    }
                    if (v.isShown() && !covered) {
                        l.add(v);
                    }
                }
                // in the device's order: an activity's own window under its dialogs and panels, the system's above all
                l.sort(Comparator.comparingInt(v -> !(v.getLayoutParams() instanceof WindowManager.LayoutParams) ? 1
                        : ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0
                        : ((WindowManager.LayoutParams) v.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? 2 : 1));
                return l;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        View topRoot() {
            List<View> r = roots();
            return r.isEmpty() ? null : r.get(r.size() - 1);
        }

        public void dump(PrintStream out) {
            Activity a = top();
            out.println("activity: " + (a == null ? "-" : a.getClass().getName()));
            List<View> roots = roots();
            for (int i = 0; i < roots.size(); i++) {
                View r = roots.get(i);
                out.println("window " + i + (a != null && r == a.getWindow().getDecorView() ? " (activity)" : ""));
                dumpView(r, out, "  ");
            }
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            out.println("toast: " + (toast == null ? "-" : toast));
            if (playedMs > 0) {
                out.println("speaker: " + playedMs + " ms played, loudest " + loudest);
            }
        }

        void dumpView(View v, PrintStream out, String indent) {
            if (!v.isShown()) {
                return;
            }
            if (v instanceof TextView) {
                String text = String.valueOf(((TextView) v).getText());
                String hint = v instanceof EditText && ((EditText) v).getHint() != null ? " hint=" + ((EditText) v).getHint() : "";
                String checked = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? " [x]" : " [ ]") : "";
                if (!text.isEmpty() || v.getId() != View.NO_ID) {
                    out.println(indent + idName(v) + " " + v.getClass().getSimpleName() + checked + ": " + text.replace("\n", "\\n") + hint);
                }
            } else if (v instanceof AdapterView) {
                out.println(indent + idName(v) + " " + v.getClass().getSimpleName() + " (" + ((AdapterView<?>) v).getCount() + " items)");
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (offPage(g, g.getChildAt(i))) {
                        continue;
                    }
                    dumpView(g.getChildAt(i), out, v instanceof AdapterView ? indent + "  " : indent);
                }
            }
        }

        String idName(View v) {
            if (v.getId() == View.NO_ID) {
                return "-";
            }
            try {
                return app.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return "#" + Integer.toHexString(v.getId());
            }
        }

        public void shot(String file) throws Exception {
            View r = topRoot();
            if (r == null) {
                throw new IllegalStateException("no window shown");
            }
            Bitmap b = Bitmap.createBitmap(Math.max(1, r.getWidth()), Math.max(1, r.getHeight()), Bitmap.Config.ARGB_8888);
            r.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
    }
}
