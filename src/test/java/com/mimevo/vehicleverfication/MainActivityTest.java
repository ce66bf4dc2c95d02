/*
 * Runs MainActivity under Robolectric and routes its network traffic to a local
 * RegistrationServer, whose tables supply the vehicle records. Each test drives the screen through
 * verify and then waits with idleUntil, because results and dialogs reach the main looper only
 * after background work ends. stop must run after every test: it shuts the server and proxy,
 * clears the proxy properties and resets Glide, so the next activity starts without leftover
 * connections or image-loader state.
 */
package com.mimevo.vehicleverfication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import registrationserver.RegistrationServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class MainActivityTest {
    private RegistrationServer standIn;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Port 0 takes any free port, which is read back through front.getLocalPort().
        standIn = new RegistrationServer(0);
        // These JDK properties send HTTPS connections through the server's proxy port as CONNECT
        // tunnels. The default socket factory trusts the server's certificate, so the TLS
        // handshake inside each tunnel succeeds.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(standIn.front.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(standIn.tls.getSocketFactory());
        // setup() takes the activity through create, start and resume, so its views exist and
        // homeList has its rows laid out.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        standIn.server.stop(0);
        standIn.front.close();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        // Glide's tearDown is not public, so reflection opens it; invoke(null) works because the
        // method is static.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Idles the main looper while background work goes on, for 10 s at most, until done holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Sleeping lets real background threads run, and idleFor runs the main-looper messages due
        // within each 50 ms step. The final assert fails the test if done never holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The region is given as a spinner position; for example, 1 becomes endpoint code 2, which is
     * "api/getpunjab", as asserted in verifyListsTheVehicleRecord.
     */
    private void verify(String number, int regionPosition) {
        ((EditText) activity.findViewById(R.id.number)).setText(number);
        ((Spinner) activity.findViewById(R.id.region)).setSelection(regionPosition);
        activity.findViewById(R.id.verify).performClick();
    }

    private static void assertNewDialog(String title, String messageStart) throws InterruptedException {
        // Remembering the previous dialog makes the wait end only when a different dialog appears,
        // so an older one with the same title cannot pass the check.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(title, dialog.getTitle().toString());
        assertTrue(dialog.getMessage().toString().startsWith(messageStart));
    }

    /**
     * getChildCount counts only the rows laid out on the h640dp screen, so all four must fit.
     * Images load off the main thread, so the test waits for each one to become a BitmapDrawable.
     */
    @Test
    public void homeListShowsEachRegionWithItsImage() throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.homeList);
        String[] regions = {"Islamabad", "Punjab", "Sindh", "KPK"};
        assertEquals(regions.length, list.getChildCount());
        for (int i = 0; i < regions.length; i++) {
            assertEquals(regions[i], ((TextView) list.getChildAt(i).findViewById(R.id.txtDescp)).getText().toString());
            ImageView image = list.getChildAt(i).findViewById(R.id.titleimage);
            idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void verifyListsTheVehicleRecord() throws InterruptedException {
        verify("FDN-12-2231", 1);
        // The progress dialog must already be showing right after the click, before any idling.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        RecyclerView result = activity.findViewById(R.id.resultList);
        idleUntil(() -> result.getChildCount() == 5);
        assertEquals("owner", ((TextView) result.getChildAt(0).findViewById(R.id.txttitle)).getText().toString());
        assertEquals("Bilal Ahmad", ((TextView) result.getChildAt(0).findViewById(R.id.txtDescp)).getText().toString());
        assertEquals("Silver", ((TextView) result.getChildAt(4).findViewById(R.id.txtDescp)).getText().toString());
        // lastRequest records the endpoint path, the App_version header and the posted JSON body.
        assertEquals("api/getpunjab App_version=1.0 {\"registrationNumber\":\"FDN-12-2231\"}", standIn.lastRequest);
    }

    @Test
    public void mistakesEndInADialog() throws InterruptedException {
        // Position 0 maps to "api/getisb". It has no record for this number, so the server answers
        // 404 and onResult shows "false : 404".
        verify("XYZ-000", 0);
        assertNewDialog("Error", "false : 404");

        // Once the server has stopped, lookups fail. The test expects an "Information" dialog
        // whose message ends in " \n", then an "Error" dialog without it.
        standIn.server.stop(0);
        verify("FDN-12-2231", 1);
        assertNewDialog("Information", "There is Network Problem.try again later \n");
        verify("KHI-3345", 2);
        assertNewDialog("Error", "There is Network Problem.try again later");
    }
}
