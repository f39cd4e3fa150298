package com.tellaza.speektotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Steps the tests share: the app's start from its launcher, the next screen, waiting, login, what shows, tools, screenshots. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the app as the launcher does and goes through the first-run agreement; returns the main screen. */
    public static Activity start() {
        forgetLastClick();
        Activity splash = launch();
        if (SaveUtils.getPreferences("ISFIRST", true)) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.agree).performClick();
        }
        return next(splash, 10000);
    }

    /**
     * Utils.isFastClick keeps the last accepted click in a static field, which outlives a test while
     * Robolectric restarts the clock for the next one; a new process starts without one.
     */
    private static void forgetLastClick() {
        try {
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the manifest's launcher activity from the launch intent. */
    public static Activity launch() {
        StubServer.start();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return build(intent);
    }

    /** Waits until the activity starts another one, then builds and shows that one. */
    public static Activity next(Activity from, long timeoutMs) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, timeoutMs);
        return build(shadowOf(from).getNextStartedActivity());
    }

    public static Activity next(Activity from) {
        return next(from, 2000);
    }

    @SuppressWarnings("unchecked")
    public static Activity build(Intent intent) {
        assertNotNull("no activity started", intent);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper while background work (HTTP, FFmpeg, recording) goes on, until done holds. */
    public static void waitFor(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out after " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the app, taps a Home entry and logs in on the login screen it opens: ticks the agreement
     * box, taps WeChat and plays WeChat's approved reply for code. Returns the main screen.
     */
    public static Activity loggedIn(int entry, String code) {
        Activity main = start();
        main.findViewById(entry).performClick();
        Activity login = next(main);
        login.findViewById(R.id.isReadIv).performClick();
        login.findViewById(R.id.weixin_login).performClick();
        wechatReply(code, BaseResp.ErrCode.ERR_OK);
        waitFor(() -> SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false), 10000);
        return main;
    }

    /** Plays the WeChat app's reply to the login request into WXEntryActivity, as WeChat sends it. */
    public static void wechatReply(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        wechatReply(resp, WXEntryActivity.class);
    }

    /** Plays a reply of the WeChat app into the given entry activity, as WeChat sends it; returns that activity. */
    public static Activity wechatReply(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(bundle);
        String content = "weixin://sendresp";
        String pkg = "com.tencent.mm";
        int version = Build.SDK_INT;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", version);
        intent.putExtra("_mmessage_appPackage", pkg);
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, pkg));
        return Robolectric.buildActivity(entry, intent).create().get();
    }

    /** The latest toast's text: ToastUtils shows it in its own TextView, Toast.makeText as plain text. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return "";
        }
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs a command (ffmpeg, ffprobe, espeak-ng) that must succeed; gives its output, stderr included. */
    public static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(String.join(" ", command) + "\n" + out, 0, process.waitFor());
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** ffprobe's values of the entries (e.g. "format=duration") of a media file, one a line. */
    public static String probe(String path, String entries) {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", path).trim();
    }

    /**
     * Writes a PNG of the activity's window to target/screens/NAME.png when Robolectric draws for real
     * (-Drobolectric.graphicsMode=NATIVE, as the README's start command runs).
     */
    public static void shot(Activity activity, String name) {
        shot(activity.getWindow().getDecorView(), name);
    }

    public static void shot(Dialog dialog, String name) {
        shot(dialog.getWindow().getDecorView(), name);
    }

    private static void shot(View view, String name) {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
