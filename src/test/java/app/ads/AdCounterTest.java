/*
 * Checks AdCounter.advanceCount against the "session" count kept in PrefsStore's preferences.
 * advanceFrom stores a start value with commit, so it is written before the counter reads it, then
 * runs one advance and reads the count back, where -1 would mean it is missing. For a
 * non-subscriber 5 becomes 6, 16 stays 16 and 20 drops to 1. With SUBSCRIPTION_KEY true, 5 stays
 * 5.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.prefs.PrefsStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCounterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = new PrefsStore(context).preferences;

    private int advanceFrom(int session) {
        prefs.edit().putInt("session", session).commit();
        new AdCounter(context).advanceCount();
        return prefs.getInt("session", -1);
    }

    @Test
    public void sessionCountStaysWithinOneToSixteenForNonSubscribers() {
        assertEquals(6, advanceFrom(5));
        assertEquals(16, advanceFrom(16));
        assertEquals(1, advanceFrom(20));
    }

    @Test
    public void subscribersLeaveTheCountUntouched() {
        prefs.edit().putBoolean("SUBSCRIPTION_KEY", true).commit();
        assertEquals(5, advanceFrom(5));
    }
}
