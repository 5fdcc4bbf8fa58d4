/*
 * Starts the real MainActivity under Robolectric with native graphics and the stub servers, and
 * checks the consent flow for both accept and reject. The static helpers are also used by the
 * setup tests. texts collects the visible text of a view tree. layOutOnly and png lay out and
 * render views at a fixed 1080x1920. awaitDialogAfter polls the main looper for a newly shown
 * dialog. idleThroughHiddenStringsStops idles the looper while gathering the LinkageErrors that
 * widget preview loads raise, and checks each one with hiddenStringsStop. The stub servers are
 * started once per class, and results are read from shared preferences and the dialogs that are
 * shown.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.stub.StubServers;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppWidgetRemoteViews;

/**
 * The start and the start command: the real App and MainActivity with the replacement servers. A fresh
 * start asks for consent; accepting stores 1 and shows the main screen with its two tabs, the
 * update notice and (the version page names a newer version) the update dialog. Prints the texts
 * and writes target/main-consent.png and target/main-screen.png, taken before the home carousel's
 * previews load: these build widget views and stop on the hidden strings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi") // a 1080x1920 phone, the screenshots' size
public class MainStartTest {

    @BeforeClass
    public static void startServers() throws Exception {
        // Started once for the whole class, before any activity is built, so the start's requests,
        // such as the version page, reach the stubs.
        StubServers.start();
    }

    static List<String> texts(View view, List<String> out) {
        // Depth-first in child order. A view that is not VISIBLE is skipped along with its whole
        // subtree, even if its children are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Only non-empty TextViews are added, and buttons count as TextViews. The list is returned
        // so calls can chain into contains.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Lays out at 1080x1920 without running the looper (that would run queued widget preview loads). */
    public static void layOutOnly(View view) {
        // EXACTLY specs force the measured size to 1080x1920 pixels whatever the view's layout
        // params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static void png(View view, String name) throws Exception {
        layOutOnly(view);
        // Same fixed size as the layout. It is filled white first so that transparent parts of a
        // dialog window show as white in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // A relative path under the working directory. The target directory must already exist, or
        // opening the stream throws FileNotFoundException.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * The documented stop of a step that loads a widget view class: the first load runs
     * AppWidgetRemoteViews' static initialiser, whose Float.parseFloat of a hidden string ("")
     * throws, so ExceptionInInitializerError; every later load NoClassDefFoundError.
     */
    public static LinkageError hiddenStringsStop(LinkageError stop) {
        // First failure: the cause must be a NumberFormatException, with AppWidgetRemoteViews'
        // <clinit> somewhere in its stack trace.
        if (stop instanceof ExceptionInInitializerError) {
            assertTrue(stop.toString(), stop.getCause() instanceof NumberFormatException);
            assertTrue(Arrays.stream(stop.getCause().getStackTrace()).anyMatch(f ->
                    f.getClassName().equals("unnamed.AppWidgetRemoteViews") && f.getMethodName().equals("<clinit>")));
            return stop;
        }
        // Later failures: the JVM reports NoClassDefFoundError with this prefix followed by the
        // class name.
        String prefix = "Could not initialize class ";
        assertTrue(stop.toString(), stop instanceof NoClassDefFoundError && stop.getMessage().startsWith(prefix));
        try {
            // Resolves the named class without initialising it, using the same class loader, and
            // accepts AppWidgetRemoteViews or any subclass of it.
            Class<?> failed = Class.forName(stop.getMessage().substring(prefix.length()), false,
                    AppWidgetRemoteViews.class.getClassLoader());
            assertTrue(stop.toString(), AppWidgetRemoteViews.class.isAssignableFrom(failed));
        } catch (ClassNotFoundException e) {
            // A name that does not resolve becomes an assertion failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
        return stop;
    }

    /** Idles the main looper; each queued widget preview load stops on the hidden strings. Returns the stops. */
    public static List<LinkageError> idleThroughHiddenStringsStops() {
        List<LinkageError> stops = new ArrayList<>();
        // A failing task ends idleMainLooper early, so each catch records the stop and idles again
        // to run the remaining tasks. The loop ends only when an idle completes without error.
        // With three queued preview loads, the result holds one ExceptionInInitializerError then
        // two NoClassDefFoundErrors.
        while (true) {
            try {
                ShadowLooper.idleMainLooper();
                return stops;
            } catch (LinkageError e) {
                stops.add(hiddenStringsStop(e));
            }
        }
    }

    /** Runs the main looper until a dialog other than the given one is showing (background fetches). */
    static Dialog awaitDialogAfter(Dialog previous) throws InterruptedException {
        // Up to 100 rounds of idling plus a 50 ms sleep, about 5 seconds in all, giving background
        // fetches real time to post back. A dialog counts only if it is new, not null and showing.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != previous && latest != null && latest.isShowing()) {
                return latest;
            }
            Thread.sleep(50);
        }
        // On timeout it returns the latest dialog anyway, which may be the previous one or null,
        // so the caller's own assertion reports the failure.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void freshStartAsksConsentThenShowsTheMainScreen() throws Exception {
        // Robolectric's clock starts on 1 Jan 1970, the day the unset check date (0) reads as
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // started but not yet laid out: the carousel asks for its previews at its first layout
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        // The consent dialog is the latest one shown during the start.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> consentTexts = texts(consent.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("consent dialog: " + consentTexts);
        assertTrue(consentTexts.contains("阅读条款"));
        assertTrue(consentTexts.contains("同意和接受"));
        png(consent.getWindow().getDecorView(), "main-consent.png");

        // Positive means accept. After idling, privacy_policy in "setting" must read 1, where the
        // default of -1 would mean it was never written.
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("privacy_policy", -1));
        // shown at the click; the version dialog may already be on top of it
        AlertDialog notice = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d ->
                texts(d.getWindow().getDecorView(), new ArrayList<>()).contains("更新内容🌟")).findFirst().get();
        System.out.println("update notice: " + texts(notice.getWindow().getDecorView(), new ArrayList<>()));
        // Waits for any dialog other than the notice, which is the version dialog built from the
        // stub version page.
        Dialog update = awaitDialogAfter(notice);
        System.out.println("version dialog: " + texts(update.getWindow().getDecorView(), new ArrayList<>()));
        assertTrue(texts(update.getWindow().getDecorView(), new ArrayList<>()).contains("🎉🎉发现新版本\n\nv4.4_20211016"));
        update.dismiss();
        // Closing the notice with its positive button stores a version code in "config"; 0 is the
        // default when it is unset.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(122, activity.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("version_code", 0));

        View root = activity.getWindow().getDecorView();
        png(root, "main-screen.png");
        List<String> screen = texts(root, new ArrayList<>());
        System.out.println("main screen: " + screen);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // The bottom navigation has exactly two items, and home is selected after the start.
        assertEquals(2, nav.getMenu().size());
        assertEquals(R.id.nav_home, nav.getSelectedItemId());

        // the looper runs the carousel's preview loads: each builds a widget view
        List<LinkageError> stops = idleThroughHiddenStringsStops();
        // At least one preview load must have run and stopped; the first stop and its cause are
        // printed.
        assertTrue(stops.size() > 0);
        System.out.println("home carousel: the widget previews stop on the hidden strings ("
                + stops.size() + " preview tile load(s) stopped, first: " + stops.get(0) + ", " + stops.get(0).getCause() + ")");

        // the second tab shows the placed-widgets list
        nav.setSelectedItemId(R.id.nav_build);
        ShadowLooper.idleMainLooper();
        // bt_dick_main_add is present only once the second tab's content is shown.
        assertTrue(activity.findViewById(R.id.bt_dick_main_add) != null);
        System.out.println("second tab: " + texts(root, new ArrayList<>()));
    }

    @Test
    public void rejectingConsentStoresZeroAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative means reject: privacy_policy must be stored as 0, and the activity finishes
        // itself.
        consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("privacy_policy", -1));
        assertTrue(activity.isFinishing());
    }
}
