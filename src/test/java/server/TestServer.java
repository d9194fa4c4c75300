package server;

import com.base.lib.base.BaseApi;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: one stand-in game server for the test JVM, and the app's server setting pointed at it. Call it from a
 * test class's static initializer, so that the setting is in place before Robolectric starts the app.
 */
public final class TestServer {

    private static GameServer server;

    private TestServer() {
    }

    /**
     * Synchronized, so one server serves the whole JVM even if test classes start it at the same
     * time.
     */
    public static synchronized GameServer start() {
        if (server == null) {
            try {
                server = GameServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Set on every call, so it comes back after a test has cleared the property.
        System.setProperty(BaseApi.SERVER_URL_PROPERTY, server.url());
        return server;
    }

    /**
     * Runs the main looper while the app's background work (RxJava threads, the server) goes on in real time, until
     * the condition holds or the time is up; returns the condition's last value.
     */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        // The condition is checked after the first idle, so one already true returns at once, even
        // with millis 0.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Drops the default event bus: screens left by earlier tests in this JVM stay registered on it and would answer too. */
    public static void freshEventBus() throws ReflectiveOperationException {
        // getDefault builds a new bus when this static field is null.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
