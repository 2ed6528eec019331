package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import server.ParkingServer;

/**
 * The host of the app here: the device's screen, keys and camera, nothing more. It starts the backend stand-in
 * (stubs/server) on this machine, points the app's base URL at it, starts the app from its manifest's launcher
 * activity under Robolectric and runs driver commands, one a line, from a file or standard input:
 * <pre>
 *   start [Activity] [extra=value ...]   launcher activity when no name is given
 *   click id | type id text | back | scan code | say text | show | shot file.png | wait ms
 * </pre>
 * Not a test: its name does not end in Test, so surefire skips it. Started by {@code mvn -q test-compile exec:exec@run-app}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostDriver {

    private static final PrintStream out = System.out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final java.util.Map<Activity, Integer> requestCodes = new java.util.HashMap<>();

    public static void main(String[] args) throws Exception {
        ParkingServer server = ParkingServer.start(0);
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("app.wsUrl", server.wsUrl());
        System.setProperty("host.script", args.length > 0 ? args[0] : "-");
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
            } catch (Exception e) {
                out.println("! " + e);
            }
        }
    }

    private void run(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "start": start(line.substring(5).trim()); break;
            case "click": find(w[1]).performClick(); break;
            case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
            case "back": back(); break;
            case "scan": com.yzq.zxinglibrary.android.CaptureActivity.scan(line.substring(4).trim()); break;
            case "say": com.iflytek.cloud.SpeechRecognizer.hear(line.substring(3).trim()); break;
            case "wait": Thread.sleep(Long.parseLong(w[1])); break;
            case "page": page(line.substring(4).trim()); break;
            case "js": js(line.substring(2).trim()); break;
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

    private void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) { d.onBackPressed(); return; }
        Activity a = current();
        if (a != null) a.onBackPressed();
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

    /** The view with that id: on the dialogs in front (the newest first), else on the screen. */
    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id != 0) {
            List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
            java.util.Collections.reverse(dialogs);
            for (Dialog d : dialogs) {
                View v = d.isShowing() && d.getWindow() != null ? d.getWindow().getDecorView().findViewById(id) : null;
                if (v != null && v.isShown()) return v;
            }
            View v = current().getWindow().getDecorView().findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + idName + " on the screen");
    }

    private void show() {
        Activity a = current();
        out.println("screen " + (a == null ? "(none)" : a.getClass().getName()));
        if (a != null) dump(a.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            out.println("dialog " + d.getClass().getName());
            if (d.getWindow() != null) dump(d.getWindow().getDecorView());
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
        View root = current().getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getWindow() == null) continue;
            View dv = d.getWindow().getDecorView();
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

    // ---- the H5 page in a WebView screen: Robolectric's WebView runs no script, so the host does what the page would ----

    private final java.util.Map<String, String> pageReply = new java.util.HashMap<>();

    /**
     * {@code page path key=value ...}: the page's request to the backend, with the token that the app handed the page
     * (its last {@code javascript:setToken('token', ...)}); prints the reply and keeps its data fields for {@code js}.
     */
    private void page(String args) throws Exception {
        String[] w = args.split("\\s+");
        java.util.regex.Matcher token = java.util.regex.Pattern.compile("setToken\\('([^']*)'")
                .matcher(String.valueOf(Shadows.shadowOf(webView(current().getWindow().getDecorView())).getLastLoadedUrl()));
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("token", token.find() ? token.group(1) : "");
        for (int i = 1; i < w.length; i++) {
            body.addProperty(w[i].substring(0, w[i].indexOf('=')), w[i].substring(w[i].indexOf('=') + 1));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("app.baseUrl") + w[0]).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        String reply = new String(c.getInputStream().readAllBytes(), "UTF-8");
        out.println("page got " + reply);
        com.google.gson.JsonElement data = com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("data");
        if (data != null && data.isJsonObject()) {
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : data.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) pageReply.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    /** {@code js Bridge.method arg ...}: the page calls the app's JS bridge; {field} is that field of the last page reply. */
    private void js(String args) throws Exception {
        String[] w = args.split("\\s+");
        String[] target = w[0].split("\\.");
        Object bridge = Shadows.shadowOf(webView(current().getWindow().getDecorView())).getJavascriptInterface(target[0]);
        Object[] values = new Object[w.length - 1];
        for (int i = 1; i < w.length; i++) {
            String key = w[i].startsWith("{") && w[i].endsWith("}") ? w[i].substring(1, w[i].length() - 1) : null;
            values[i - 1] = key != null && pageReply.containsKey(key) ? pageReply.get(key) : w[i];
        }
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(target[1]) && m.getParameterCount() == values.length) {
                m.invoke(bridge, values);
                return;
            }
        }
        throw new IllegalArgumentException("no bridge method " + w[0]);
    }

    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
