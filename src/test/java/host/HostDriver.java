package host;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.BufferedReader;
import java.io.File;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ParkingServer;

/**
 * The host of the app here: the device's screen, keys, camera and gallery, SMS inbox and notification shade, nothing more. It starts the backend stand-in
 * (stubs/server) on this machine, points the app's base URL at it, starts the app from its manifest's launcher
 * activity under Robolectric and runs driver commands, one a line, from a file or standard input:
 * <pre>
 *   start [Activity] [extra=value ...]   launcher activity when no name is given
 *   click id [n] | tap text | type id text ({sms}: the last SMS code) | swipe list-id [n] | back | pick image-file
 *   push text [extra=value ...] | open-push | scan code | say text | show | shot file.png | wait ms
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
    /** What the app last asked of the system for a result (a picture, ...), and which screen asked. */
    private org.robolectric.shadows.ShadowActivity.IntentForResult systemAsked;
    private Activity systemAskedBy;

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
        // With a 16 ms frame delay, a frame falls due about 60 times a second of looper time.
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        // the user of this device has allowed what the app asks for in its manifest
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        // requestedPermissions is null when the manifest asks for none.
        if (asked != null) Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage

        String script = System.getProperty("host.script", "-");
        BufferedReader in = new BufferedReader("-".equals(script)
                ? new InputStreamReader(System.in, "UTF-8") : new FileReader(script));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped.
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
        // The limit of 3 keeps everything after the id in w[2], so "type id hello world" keeps its
        // spaces. A command without its argument throws ArrayIndexOutOfBoundsException, which
        // drive prints.
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            // "start" is five letters; a bare "start" gives an empty argument and the launcher
            // activity.
            case "start": start(line.substring(5).trim()); break;
            case "click": click(find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1)); break;
            case "tap": click(findText(line.substring(3).trim())); break;
            case "swipe": swipe(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1); break;
            // touch splits the line again in full, so its two fractions are w[2] and w[3].
            case "touch": touch(find(w[1], 1), line.split("\\s+")); break;
            case "drag": drag(line.split("\\s+")); break;
            case "pick": pick(new File(line.substring(4).trim())); break;
            case "push": push(line.substring(4).trim()); break;
            case "open-push": openPush(); break;
            case "type": type(find(w[1], 1), w.length > 2 ? w[2] : ""); break;
            case "back": back(); break;
            case "scan": com.yzq.zxinglibrary.android.CaptureActivity.scan(line.substring(4).trim()); break;
            case "say": com.iflytek.cloud.SpeechRecognizer.hear(line.substring(3).trim()); break;
            case "wait": settle(Long.parseLong(w[1])); break;
            case "page": page(line.substring(4).trim()); break;
            case "js": js(line.substring(2).trim()); break;
            case "show": break;
            case "shot": shot(w[1]); break;
            default: throw new IllegalArgumentException("unknown command " + w[0]);
        }
        // Every command is followed by settling, so the next command and show see a quiet app.
        settle(0);
        if ("show".equals(w[0])) show();
    }

    private void start(String args) throws Exception {
        String[] parts = args.isEmpty() ? new String[0] : args.split("\\s+");
        Intent intent;
        // A first word holding "=" is already an extra, so the launcher activity is used.
        if (parts.length == 0 || parts[0].contains("=")) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // The first launcher activity found is used; none at all throws
            // IndexOutOfBoundsException.
            intent = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        } else {
            // A name with a dot is taken as a full class name.
            String name = parts[0].contains(".") ? parts[0] : resolve(parts[0]);
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        for (String p : parts) {
            int eq = p.indexOf('=');
            // Only words with "=" after their first character are extras; the activity name has
            // none and is skipped.
            if (eq > 0) intent.putExtra(p.substring(0, eq), p.substring(eq + 1));
        }
        launch(intent);
    }

    /** A short activity name is looked up among the manifest's activities. */
    private String resolve(String simple) throws Exception {
        for (android.content.pm.ActivityInfo a : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            // The first manifest activity whose simple name matches exactly wins; "Main" matches
            // "x.Main" but not "x.XMain".
            if (a.name.endsWith("." + simple)) return a.name;
        }
        throw new IllegalArgumentException("no activity " + simple + " in the manifest");
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        // The component must name a class on this classpath; an unknown name throws
        // ClassNotFoundException, which drive prints.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        // The screen behind is paused before the new one goes through setup. It stays paused, not
        // stopped, while it is covered.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        stack.add(c);
        try {
            c.setup();
        } catch (RuntimeException e) {
            // When setup throws, the push is undone and the screen behind is resumed, so the stack
            // is as before the start.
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

    /**
     * A tap on the view: it reaches the nearest clickable view at that place, if it is enabled; on a row of a list
     * (ListView, GridView) that takes no click itself, the list clicks that row, as its touch handling does.
     */
    private static void click(View v) {
        View target = v;
        // The climb stops at a row of an AbsListView, or at the root, where target becomes null.
        while (target != null && !target.isClickable() && !(target.getParent() instanceof AbsListView)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) throw new IllegalStateException(name(v) + " takes no click");
        if (!target.isEnabled()) throw new IllegalStateException(name(target) + " is disabled");
        // A clickable view takes the click even when it is a list row.
        if (target.isClickable()) {
            target.performClick();
            return;
        }
        AbsListView list = (AbsListView) target.getParent();
        int position = list.getPositionForView(target);
        // Both the list and the adapter's row must be enabled, as for a real tap on a row.
        if (!list.isEnabled() || !list.getAdapter().isEnabled(position)) throw new IllegalStateException("row " + position + " of " + name(list) + " is disabled");
        list.performItemClick(target, position, list.getItemIdAtPosition(position));
    }

    private static void type(View v, String text) throws Exception {
        if (!(v instanceof EditText)) throw new IllegalStateException(name(v) + " takes no typing");
        if (!v.isEnabled()) throw new IllegalStateException(name(v) + " is disabled");
        if (text.contains("{sms}")) {
            Object backend = System.getProperties().get(BACKEND);
            // The backend object was loaded outside the sandbox, so a cast to ParkingServer here
            // would fail; the method is called by name.
            String code = (String) backend.getClass().getMethod("lastSmsCode").invoke(backend);
            if (code == null) throw new IllegalStateException("no SMS code has come");
            text = text.replace("{sms}", code);
        }
        // Focus comes before the text so that focus listeners run as they would when the user taps
        // into the field.
        v.requestFocus();
        ((EditText) v).setText(text);
    }

    /**
     * Runs the main looper for at least that long on its clock, then until the app is quiet: posted work, work on the
     * app's worker threads (replies from the backend), started screens; quiet for 400 ms both on the looper's clock
     * and in real time.
     */
    private void settle(long atLeast) throws Exception {
        long start = SystemClock.uptimeMillis();
        long quietSince = System.currentTimeMillis(), quietSinceOnClock = start;
        // The loop is bounded by real time, not the looper clock: a wait of 1000 gives up after
        // 6000 ms of wall time even if the app never goes quiet, and no error is raised.
        long end = quietSince + atLeast + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
            // Busy is read before idleFor runs the pending work, so work found waiting in this
            // round keeps the app counted as busy for the round.
            boolean busy = !main.isIdle() || workersBusy();
            // Each round moves the looper clock 20 ms and then sleeps 20 ms, so the 400 ms quiet
            // rule takes about 21 quiet rounds on both clocks.
            main.idleFor(java.time.Duration.ofMillis(20));
            // the frame's traversal, as the device's display runs it: measure and layout of a window that asks for it,
            // then the draw pass, which moves what scrolls by a Scroller (pager pages, swipe menus); what moves is busy
            for (View root : windows()) {
                Object viewRoot = ReflectionHelpers.callInstanceMethod(root, "getViewRootImpl");
                // A traversal runs only for a window that asks for layout and is attached to a
                // view root; a detached root returns null and is skipped.
                if (root.isLayoutRequested() && viewRoot != null) ReflectionHelpers.callInstanceMethod(viewRoot, "doTraversal");
                for (View v : views(root, x -> true)) {
                    int x = v.getScrollX(), y = v.getScrollY();
                    v.computeScroll();
                    // A scroll position that changed during computeScroll means a Scroller is
                    // still moving, so the app is not yet quiet.
                    busy |= x != v.getScrollX() || y != v.getScrollY();
                }
            }
            busy |= followStartedActivity();
            busy |= dropFinished();
            long now = System.currentTimeMillis(), clock = SystemClock.uptimeMillis();
            if (busy) {
                quietSince = now;
                quietSinceOnClock = clock;
            } else if (now - quietSince > 400 && clock - quietSinceOnClock > 400 && clock - start >= atLeast) {
                break;
            }
            Thread.sleep(20);
        }
    }

    /** A worker thread of the app's libraries (RxJava, OkHttp, Glide, AsyncTask) is running, not waiting for work. */
    private static boolean workersBusy() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        // The 16 spare slots cover threads started between activeCount and enumerate; enumerate
        // drops any extra thread without error.
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads); --i >= 0; ) {
            String name = threads[i].getName();
            // Only RUNNABLE counts: a pool thread parked waiting for work is WAITING or
            // TIMED_WAITING. A thread blocked on a socket read is also RUNNABLE, so a pending
            // backend reply keeps settle running.
            if (threads[i].getState() == Thread.State.RUNNABLE && (name.startsWith("Rx") || name.startsWith("OkHttp")
                    || name.startsWith("glide") || name.startsWith("AsyncTask"))) return true;
        }
        return false;
    }

    private boolean followStartedActivity() throws Exception {
        Activity a = current();
        if (a == null) return false;
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                Shadows.shadowOf(a).getNextStartedActivityForResult();
        if (forResult == null) return false;
        Intent next = forResult.intent;
        // An implicit intent, or one for another package, goes to the system and is not launched;
        // it is only printed.
        if (next.getComponent() == null || !next.getComponent().getPackageName()
                .equals(RuntimeEnvironment.getApplication().getPackageName())) {
            out.println("(the app asked the system for " + next + ")");
            // Only a request for a result is kept for pick; a plain start of another app's screen
            // is just reported.
            if (forResult.requestCode >= 0) {
                systemAsked = forResult;
                systemAskedBy = a;
            }
            return true;
        }
        launch(next);
        // The request code is stored against the new top screen so that dropFinished can return
        // its result to the screen below it.
        requestCodes.put(current(), forResult.requestCode);
        return true;
    }

    private boolean dropFinished() {
        boolean changed = false;
        // The walk goes from the top down and handles at most one finished screen per call; settle
        // calls again because a change counts as busy.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) {
                stack.remove(i).pause().stop().destroy();
                out.println("finished " + a.getClass().getSimpleName());
                changed = true;
                Integer requestCode = requestCodes.remove(a);
                if (i > 0 && i <= stack.size() && requestCode != null && requestCode >= 0) {
                    // The result goes to the screen just below the finished one, and only if that
                    // one started it for a result (code 0 or more).
                    Shadows.shadowOf(stack.get(i - 1).get()).receiveResult(a.getIntent(),
                            Shadows.shadowOf(a).getResultCode(), Shadows.shadowOf(a).getResultIntent());
                }
                // The screen below is resumed only when the finished one was on top; removing a
                // middle screen leaves the top one as it is.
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
        // WindowManagerGlobal keeps the attached roots in the order they were added, so a dialog
        // opened later comes later and the last root is the one in front.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            // Windows of other activities and hidden windows are skipped, and the decor is not
            // added a second time.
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
        // "android:name" looks in the android package; with no colon, indexOf gives -1 and the
        // whole text is looked up in the app's package.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName.substring(colon + 1), "id",
                colon > 0 ? idName.substring(0, colon) : RuntimeEnvironment.getApplication().getPackageName());
        // getIdentifier returns 0 for an unknown name.
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        return nth(idName, v -> v.getId() == id, n);
    }

    /** The shown view that shows that text in the window in front, one that takes a click itself first. */
    private View findText(String text) {
        java.util.function.Predicate<View> shows = v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
        List<View> found = views(front(), shows);
        for (View v : found) {
            // The text must match exactly, including case; a clickable match is preferred over a
            // label that is merely shown.
            if (shown(v) && v.isClickable()) return v;
        }
        return nth("\"" + text + "\"", shows, 1);
    }

    private View nth(String what, java.util.function.Predicate<View> which, int n) {
        View front = front();
        List<View> found = views(front, which), shownOnes = new ArrayList<>();
        for (View v : found) if (shown(v)) shownOnes.add(v);
        if (n >= 1 && n <= shownOnes.size()) return shownOnes.get(n - 1);
        // Each failure says why: the wrong count, hidden, behind the window in front, or absent.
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

    /** Shown: visible with every parent, not on a pager's page out of sight, nor in a row's closed swipe menu. */
    private static boolean shown(View v) {
        if (!v.isShown()) return false;
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (outOfSight((View) child.getParent(), child)) return false;
        }
        return true;
    }

    private static boolean outOfSight(View g, View child) {
        // A pager page is in sight only when its left edge equals the pager's scroll: page 2 of a
        // 360-px pager sits at 720.
        return g instanceof androidx.viewpager.widget.ViewPager && child.getLeft() != g.getScrollX()
                || child instanceof SwipeMenuView && g instanceof SwipeMenuLayout && !((SwipeMenuLayout) g).isMenuOpen();
    }

    /** A finger down and up at a spot of the view, given as fractions of its width and height (a letter bar). */
    private static void touch(View v, String[] w) {
        // Fractions of the view's size: 0.5 0.1 on a 40x600 bar is (20, 60).
        float x = Float.parseFloat(w[2]) * v.getWidth(), y = Float.parseFloat(w[3]) * v.getHeight();
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger swiping the n-th shown row of a swipe list sideways: its menu opens (the right one, else the left). */
    private void swipe(String listId, int n) {
        View list = find(listId, 1);
        if (!(list instanceof SwipeRecyclerView)) throw new IllegalStateException(listId + " is no swipe list");
        SwipeRecyclerView rv = (SwipeRecyclerView) list;
        List<View> rows = rows(rv, listId, n);
        List<View> menus = views(rows.get(n - 1), x -> x instanceof SwipeMenuLayout);
        SwipeMenuLayout row = menus.isEmpty() ? null : (SwipeMenuLayout) menus.get(0);
        // The position is counted after the list's header rows.
        int position = rv.getChildAdapterPosition(rows.get(n - 1)) - rv.getHeaderCount();
        if (row != null && row.hasRightMenu()) rv.smoothOpenRightMenu(position);
        else if (row != null && row.hasLeftMenu()) rv.smoothOpenLeftMenu(position);
        else throw new IllegalStateException("row " + n + " of " + listId + " has no swipe menu");
    }

    /** The shown rows of a list, of which the n-th must be one. */
    private static List<View> rows(ViewGroup list, String listId, int n) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) if (shown(list.getChildAt(i))) rows.add(list.getChildAt(i));
        if (n < 1 || n > rows.size()) throw new IllegalStateException(rows.size() + " rows shown in " + listId + ", not " + n);
        return rows;
    }

    /** The n-th shown row of a list dragged onto the m-th (drag list n m). */
    private void drag(String[] w) {
        View list = find(w[1], 1);
        int n = Integer.parseInt(w[2]), m = Integer.parseInt(w[3]);
        // Both rows must be shown, so at least max(n, m) rows are needed.
        List<View> rows = rows((ViewGroup) list, w[1], Math.max(n, m));
        drag(list, rows.get(n - 1), rows.get(m - 1));
    }

    /**
     * A finger long-pressing a row of a list and dragging it onto another in steps, a frame between them, then
     * lifting: a drag-to-reorder list moves the row. The tests drag through it too.
     */
    public static void drag(View list, View from, View to) {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        // The drag ends a quarter row past the target's centre in the direction of travel, so the
        // row crosses the target's midpoint: from top 0 to top 300 with height 100 gives 350 + 25
        // = 375.
        float end = to.getTop() + to.getHeight() / 2f + Math.signum(to.getTop() - from.getTop()) * to.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout lets the list's long press start the drag before any
        // move.
        main.idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 50));
        // Ten moves cover the distance in tenths, with 20 ms of looper time between them.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 10, 0));
            main.idleFor(java.time.Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, end, 0));
        main.idle();
    }

    /**
     * The gallery or the camera answers what the app asked of it, with that picture: a pick gets the picture's
     * row of the media store, a capture has the picture written where the app asked for it.
     */
    private void pick(File picture) throws Exception {
        if (!picture.isFile()) throw new IllegalArgumentException("no picture " + picture);
        Intent asked = systemAsked == null ? null : systemAsked.intent;
        // A chooser wraps the real request in EXTRA_INTENT; its action decides what the answer
        // looks like.
        if (asked != null && Intent.ACTION_CHOOSER.equals(asked.getAction())) asked = asked.getParcelableExtra(Intent.EXTRA_INTENT);
        String action = asked == null ? null : asked.getAction();
        Context app = RuntimeEnvironment.getApplication();
        Intent result = new Intent();
        if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File copy = new File(dir, picture.getName());
            dir.mkdirs();
            java.nio.file.Files.copy(picture.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, copy.getAbsolutePath());
            // The insert reaches Gallery, which is registered under the MediaStore authority, so
            // the app gets back a content URI it can query and open.
            result.setData(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output == null) {
                // Without EXTRA_OUTPUT the picture goes back as a bitmap in the "data" extra.
                result.putExtra("data", android.graphics.BitmapFactory.decodeFile(picture.getPath()));
            } else {
                // A file URI is written directly; any other URI must be a Gallery row, or fileOf
                // throws.
                File target = ContentResolver.SCHEME_FILE.equals(output.getScheme()) ? new File(output.getPath()) : Gallery.fileOf(app, output);
                target.getParentFile().mkdirs();
                java.nio.file.Files.copy(picture.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        } else {
            // When nothing is waiting, action is null and this throws before the result is
            // delivered.
            throw new IllegalStateException("nothing asks for a picture" + (action == null ? "" : " (the app asked for " + action + ")"));
        }
        // The result goes to the screen that asked, with the intent it sent (the chooser when
        // there was one). The request is then cleared, so a second pick fails.
        Shadows.shadowOf(systemAskedBy).receiveResult(systemAsked.intent, Activity.RESULT_OK, result);
        systemAsked = null;
    }

    /** The push server sends a notification: {@code text [extra=value ...]}, true and false as booleans. */
    private void push(String args) {
        StringBuilder text = new StringBuilder();
        Bundle extras = new Bundle();
        for (String p : args.split("\\s+")) {
            int eq = p.indexOf('=');
            // Words without "=" after their first character join the text: "push Hi there id=7
            // loud=true" gives text "Hi there", id "7" and loud true.
            if (eq <= 0) text.append(text.length() > 0 ? " " : "").append(p);
            else if ("true".equals(p.substring(eq + 1)) || "false".equals(p.substring(eq + 1))) extras.putBoolean(p.substring(0, eq), Boolean.parseBoolean(p.substring(eq + 1)));
            else extras.putString(p.substring(0, eq), p.substring(eq + 1));
        }
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), text.toString(), extras);
    }

    /** The user taps the newest notification in the shade: what it holds is started, the notification goes. */
    private void openPush() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        android.service.notification.StatusBarNotification[] shade = nm.getActiveNotifications();
        if (shade.length == 0) throw new IllegalStateException("no notification");
        android.service.notification.StatusBarNotification last = shade[shade.length - 1];
        // The newest by post time wins; with equal times the one later in the array wins.
        for (android.service.notification.StatusBarNotification n : shade) if (n.getPostTime() >= last.getPostTime()) last = n;
        Intent open = Shadows.shadowOf(last.getNotification().contentIntent).getSavedIntent();
        // An auto-cancel notification leaves the shade before its intent is sent, as a tap does.
        if ((last.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(last.getId());
        if (Shadows.shadowOf(last.getNotification().contentIntent).isBroadcastIntent()) RuntimeEnvironment.getApplication().sendBroadcast(open);
        else launch(open);
    }

    /** The device's media store (its gallery): one row a picture, each a file on the device. */
    public static class Gallery extends ContentProvider {
        /**
         * The list is static and guarded by its own lock, so every provider instance and thread
         * shares one gallery for the whole run.
         */
        private static final List<String> files = new ArrayList<>();

        static File fileOf(Context context, Uri uri) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c == null || !c.moveToFirst()) throw new IllegalStateException("no picture at " + uri);
                return new File(c.getString(0));
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection
                    : new String[]{BaseColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
            MatrixCursor c = new MatrixCursor(columns);
            synchronized (files) {
                for (int i = 0; i < files.size(); i++) {
                    // A URI that ends in digits selects that one row; the collection URI returns
                    // every row.
                    if (uri.getLastPathSegment().matches("\\d+") && ContentUris.parseId(uri) != i + 1) continue;
                    Object[] row = new Object[columns.length];
                    for (int k = 0; k < columns.length; k++) {
                        // A column the cursor does not know gets null.
                        row[k] = BaseColumns._ID.equals(columns[k]) ? (Object) (i + 1)
                                : MediaStore.MediaColumns.DATA.equals(columns[k]) ? files.get(i)
                                : MediaStore.MediaColumns.MIME_TYPE.equals(columns[k]) ? type(files.get(i))
                                : MediaStore.MediaColumns.DISPLAY_NAME.equals(columns[k]) ? new File(files.get(i)).getName() : null;
                    }
                    c.addRow(row);
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return type(fileOf(getContext(), uri).getName());
        }

        private static String type(String name) {
            // Any name that does not end in .png is reported as JPEG.
            return name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String data = values == null ? null : values.getAsString(MediaStore.MediaColumns.DATA);
            if (data == null) {
                // With no DATA value, a fresh .jpg name from the current time is used under
                // Pictures.
                data = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        System.currentTimeMillis() + ".jpg").getAbsolutePath();
            }
            synchronized (files) {
                files.add(data);
                // Ids are one-based: after the add, the list size is the new row's index + 1, e.g.
                // the third picture is …/images/media/3.
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File f = fileOf(getContext(), uri);
            // The parent folder is created so that a write to a row whose file does not exist yet,
            // such as a camera output, can open.
            f.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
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
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.service.notification.StatusBarNotification n : nm.getActiveNotifications()) {
            android.os.Bundle shade = n.getNotification().extras;
            CharSequence title = shade.getCharSequence(android.app.Notification.EXTRA_TITLE), text = shade.getCharSequence(android.app.Notification.EXTRA_TEXT);
            out.println("notification " + (title == null ? "" : title + " ") + (text == null ? "" : text));
        }
        // Clearing the toast makes the next show print only toasts that came after this one.
        ShadowToast.reset();
    }

    private static void dump(View v) {
        // A hidden view hides its whole subtree.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : safeName(v);
            out.println("  " + v.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id) + ": " + ((TextView) v).getText());
        }
        // a web view shows the page at its address
        if (v instanceof android.webkit.WebView) out.println("  WebView: " + ((android.webkit.WebView) v).getUrl());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // of a pager's pages only the one in sight, of a row's swipe menu only an open one (scrolled content counts)
                if (!outOfSight(g, child)) dump(child);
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
        // Before layout the size falls back to 720x1280, which is 360x640 dp at the configured
        // xhdpi (2x).
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View dv : windows.subList(1, windows.size())) {
            // Each dialog dims everything drawn so far with black at alpha 100 of 255, so stacked
            // dialogs darken the screen more.
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            canvas.save();
            // Dialogs are centred: a 600x400 dialog on 720x1280 is drawn at (60, 440).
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
        // Without a setToken call in the last loaded URL, the page sends an empty token.
        body.addProperty("token", token.find() ? token.group(1) : "");
        for (int i = 1; i < w.length; i++) {
            // Each pair splits at its first "=", so a value may hold "="; a word with no "="
            // throws.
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
                // Only primitive fields of "data" are kept. Older keys stay until a later reply
                // overwrites them.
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
            // An unknown {field} is passed as it stands, braces included; every argument is a
            // String.
            values[i - 1] = key != null && pageReply.containsKey(key) ? pageReply.get(key) : w[i];
        }
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            // The first public method with that name and argument count is called, inherited ones
            // included.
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
        // null when the tree holds no WebView.
        return null;
    }
}
