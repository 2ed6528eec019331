package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ParkingServer;

/**
 * The host of the app here: the device's screen, keys and camera, nothing more. It starts the backend stand-in
 * (stubs/server) on this machine, points the app's base URL at it, starts the app from its manifest's launcher
 * activity under Robolectric and runs driver commands, one a line, from a file or standard input:
 * <pre>
 *   start [Activity] [extra=value ...]   launcher activity when no name is given
 *   click id [n] | tap text | type id text ({sms}: the last SMS code) | back | scan code | say text | show
 *   shot file.png | wait ms
 * </pre>
 * Not a test: its name does not end in Test, so surefire skips it. Started by {@code mvn -q test-compile exec:exec@run-app}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostDriver {

    private static final PrintStream out = System.out;
    private static final String BACKEND = "host.backend";
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final java.util.Map<Activity, Integer> requestCodes = new java.util.HashMap<>();

    public static void main(String[] args) throws Exception {
        ParkingServer server = ParkingServer.start(0);
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("app.wsUrl", server.wsUrl());
        System.setProperty("host.script", args.length > 0 ? args[0] : "-");
        System.getProperties().put(BACKEND, server); // the sandbox loads its own copy of the class: reached by reflection
        out.println("backend stand-in at " + server.baseUrl());
        Result r = new JUnitCore().run(HostDriver.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void drive() throws Exception {
        // frames come with the clock, so an endless animation (a spinner) cannot hold the main looper
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        // the user of this device has allowed what the app asks for in its manifest
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        String script = System.getProperty("host.script", "-");
        BufferedReader in = new BufferedReader("-".equals(script)
                ? new InputStreamReader(System.in, "UTF-8") : new FileReader(script));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            try {
                run(line);
            } catch (IllegalStateException | IllegalArgumentException e) {
                out.println("! " + e.getMessage());
            } catch (Exception e) {
                out.println("! " + e);
            }
        }
    }

    private void run(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "start": start(line.substring(5).trim()); break;
            case "click": click(find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1)); break;
            case "tap": click(findText(line.substring(3).trim())); break;
            case "type": type(find(w[1], 1), w.length > 2 ? w[2] : ""); break;
            case "back": back(); break;
            case "scan": com.yzq.zxinglibrary.android.CaptureActivity.scan(line.substring(4).trim()); break;
            case "say": com.iflytek.cloud.SpeechRecognizer.hear(line.substring(3).trim()); break;
            case "wait": Thread.sleep(Long.parseLong(w[1])); break;
            case "show": break;
            case "shot": shot(w[1]); break;
            default: throw new IllegalArgumentException("unknown command " + w[0]);
        }
        settle();
        if ("show".equals(w[0])) show();
    }

    private void start(String args) throws Exception {
        String[] parts = args.isEmpty() ? new String[0] : args.split("\\s+");
        Intent intent;
        if (parts.length == 0 || parts[0].contains("=")) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            intent = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        } else {
            String name = parts[0].contains(".") ? parts[0] : resolve(parts[0]);
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        for (String p : parts) {
            int eq = p.indexOf('=');
            if (eq > 0) intent.putExtra(p.substring(0, eq), p.substring(eq + 1));
        }
        launch(intent);
    }

    /** A short activity name is looked up among the manifest's activities. */
    private String resolve(String simple) throws Exception {
        for (android.content.pm.ActivityInfo a : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.endsWith("." + simple)) return a.name;
        }
        throw new IllegalArgumentException("no activity " + simple + " in the manifest");
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        stack.add(c);
        try {
            c.setup();
        } catch (RuntimeException e) {
            stack.remove(c);
            if (!stack.isEmpty()) stack.get(stack.size() - 1).resume();
            throw e;
        }
        out.println("started " + cls.getSimpleName());
    }

    private Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The back key, down and up, to the window in front (a dialog of the top screen, else the screen). */
    private void back() {
        View front = front();
        long now = SystemClock.uptimeMillis();
        front.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        front.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /** A tap on the view: it reaches the nearest clickable view at that place, if it is enabled. */
    private static void click(View v) {
        View target = v;
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) throw new IllegalStateException(name(v) + " takes no click");
        if (!target.isEnabled()) throw new IllegalStateException(name(target) + " is disabled");
        target.performClick();
    }

    private static void type(View v, String text) throws Exception {
        if (!(v instanceof EditText)) throw new IllegalStateException(name(v) + " takes no typing");
        if (!v.isEnabled()) throw new IllegalStateException(name(v) + " is disabled");
        if (text.contains("{sms}")) {
            Object backend = System.getProperties().get(BACKEND);
            String code = (String) backend.getClass().getMethod("lastSmsCode").invoke(backend);
            if (code == null) throw new IllegalStateException("no SMS code has come");
            text = text.replace("{sms}", code);
        }
        v.requestFocus();
        ((EditText) v).setText(text);
    }

    /** Runs the main looper until the app is quiet: posted work, replies from the backend, started screens. */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
            boolean busy = !main.isIdle();
            main.idleFor(java.time.Duration.ofMillis(20));
            busy |= followStartedActivity();
            busy |= dropFinished();
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 400) break;
            Thread.sleep(20);
        }
    }

    private boolean followStartedActivity() throws Exception {
        Activity a = current();
        if (a == null) return false;
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                Shadows.shadowOf(a).getNextStartedActivityForResult();
        if (forResult == null) return false;
        Intent next = forResult.intent;
        if (next.getComponent() == null || !next.getComponent().getPackageName()
                .equals(RuntimeEnvironment.getApplication().getPackageName())) {
            out.println("(the app asked the system for " + next + ")");
            return true;
        }
        launch(next);
        requestCodes.put(current(), forResult.requestCode);
        return true;
    }

    private boolean dropFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) {
                stack.remove(i).pause().stop().destroy();
                out.println("finished " + a.getClass().getSimpleName());
                changed = true;
                Integer requestCode = requestCodes.remove(a);
                if (i > 0 && i <= stack.size() && requestCode != null && requestCode >= 0) {
                    Shadows.shadowOf(stack.get(i - 1).get()).receiveResult(a.getIntent(),
                            Shadows.shadowOf(a).getResultCode(), Shadows.shadowOf(a).getResultIntent());
                }
                if (i > 0 && i == stack.size()) stack.get(i - 1).resume();
                break;
            }
        }
        return changed;
    }

    /**
     * The windows of the top screen, the one in front last: the screen, then the dialogs and pop-ups it shows.
     * Windows of the screens behind do not count.
     */
    private List<View> windows() {
        List<View> list = new ArrayList<>();
        Activity a = current();
        if (a == null) return list;
        View decor = a.getWindow().getDecorView();
        list.add(decor);
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            if (root != decor && root.isShown() && ownerOf(root.getContext()) == a) list.add(root);
        }
        return list;
    }

    private static Activity ownerOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * The n-th shown view with that id (of the app, or {@code android:name}) in the window in front; a view of a
     * window behind it cannot be reached.
     */
    private View find(String idName, int n) {
        int colon = idName.indexOf(':');
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName.substring(colon + 1), "id",
                colon > 0 ? idName.substring(0, colon) : RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        return nth(idName, v -> v.getId() == id, n);
    }

    /** The shown view that shows that text in the window in front, one that takes a click itself first. */
    private View findText(String text) {
        java.util.function.Predicate<View> shows = v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
        List<View> found = views(front(), shows);
        for (View v : found) {
            if (shown(v) && v.isClickable()) return v;
        }
        return nth("\"" + text + "\"", shows, 1);
    }

    private View nth(String what, java.util.function.Predicate<View> which, int n) {
        View front = front();
        List<View> found = views(front, which), shownOnes = new ArrayList<>();
        for (View v : found) if (shown(v)) shownOnes.add(v);
        if (n >= 1 && n <= shownOnes.size()) return shownOnes.get(n - 1);
        if (!shownOnes.isEmpty()) throw new IllegalStateException(shownOnes.size() + " shown " + what + ", not " + n);
        if (!found.isEmpty()) throw new IllegalStateException(what + " is not shown");
        for (View behind : windows()) {
            if (!views(behind, which).isEmpty()) throw new IllegalStateException(what + " is behind " + windowName(front));
        }
        throw new IllegalArgumentException("no " + what + " on the screen");
    }

    private View front() {
        List<View> windows = windows();
        if (windows.isEmpty()) throw new IllegalStateException("no screen");
        return windows.get(windows.size() - 1);
    }

    /** The views of a tree that match, in drawing order. */
    private static List<View> views(View v, java.util.function.Predicate<View> which) {
        List<View> found = new ArrayList<>();
        if (which.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(views(((ViewGroup) v).getChildAt(i), which));
        }
        return found;
    }

    /** Shown: visible with every parent, and not on a page of a pager that is out of sight. */
    private static boolean shown(View v) {
        if (!v.isShown()) return false;
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            View g = (View) child.getParent();
            if (g instanceof androidx.viewpager.widget.ViewPager && child.getLeft() != g.getScrollX()) return false;
        }
        return true;
    }

    private static String windowName(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) return d.getClass().getName();
        }
        return root.getClass().getName();
    }

    private static String name(View v) {
        String id = safeName(v);
        return id.isEmpty() ? v.getClass().getSimpleName() : id;
    }

    private void show() {
        Activity a = current();
        out.println("screen " + (a == null ? "(none)" : a.getClass().getName()));
        for (View root : windows()) {
            if (a != null && root != a.getWindow().getDecorView()) out.println("dialog " + windowName(root));
            dump(root);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) out.println("toast " + toast);
        ShadowToast.reset();
    }

    private static void dump(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : safeName(v);
            out.println("  " + v.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id) + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // of a pager's pages only the one in sight (scrolled content counts as on the screen)
                if (g instanceof androidx.viewpager.widget.ViewPager && child.getLeft() != g.getScrollX()) continue;
                dump(child);
            }
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** The screen as the device shows it: the activity, and the dialogs in front of it, dimmed behind. */
    private void shot(String file) throws Exception {
        List<View> windows = windows();
        View root = windows.get(0);
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View dv : windows.subList(1, windows.size())) {
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream o = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        out.println("shot " + w + "x" + h + " -> " + file);
    }

}
