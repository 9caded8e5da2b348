package skins.maps.mods.fnaf.pe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import skins.maps.mods.fnaf.pe.activities.MainActivity;
import skins.maps.mods.fnaf.pe.activities.SplashActivity;
import skins.maps.mods.fnaf.pe.utils.AdvertisingUtils;
import skins.maps.mods.fnaf.pe.utils.CreateLinkUtils;
import skins.maps.mods.fnaf.pe.utils.SharedPreferencesFile;

/**
 * What the host does for every test: the app's static state starts again with the test's
 * application, and Picasso gets its provider.
 */
public final class TestSupport {

    public static void reset() {
        try {
            Field preferences = SharedPreferencesFile.class.getDeclaredField("sPref");
            preferences.setAccessible(true);
            preferences.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SharedPreferencesFile.initSharedPreferences(RuntimeEnvironment.getApplication());
        CreateLinkUtils.initMapCreatedLink();
        AdvertisingUtils.destroyVideo();
        AdvertisingUtils.isLoadFullScreen = false;
        AdvertisingUtils.isVideoFinished = false;
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Starts the launcher and gives the main screen's intent that it asks for.
     */
    public static Intent mainIntent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return intent;
    }

    /**
     * Opens the main screen as the device does after the launcher.
     */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Runs the main looper, and the clock with it, until the condition holds: for work that
     * finishes on other threads or after a delay.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A server on this machine's loopback, on the port (0: any free one), that answers each path
     * with its body, or 404. Pass pairs of path and body (String or byte[]).
     */
    public static HttpServer serve(int port, Object... pathsAndBodies) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = null;
            for (int i = 0; i < pathsAndBodies.length; i += 2) {
                if (exchange.getRequestURI().getPath().equals(pathsAndBodies[i])) {
                    Object value = pathsAndBodies[i + 1];
                    body = value instanceof byte[] ? (byte[]) value : ((String) value).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Lays the list out tall enough to hold its rows and returns the row at the position.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * An opaque black PNG file of the given size, as a downloaded skin or picture would be.
     */
    public static File png(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
