/*
 * Serves a small RSS feed from the JDK's HttpServer on a free loopback port, and sets the HTTP
 * proxy properties to it so that the app's feed request is routed to this server. Before each test
 * the cached tips.txt is deleted, so the first open has to download. The tests check the download,
 * the cache (a second open makes no request) and opening a tip. They also check the toast and
 * return home that follow a feed with no items or a missing network.
 */
package org.dalvevia.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.dalvevia.scrapbook.controller.ApplicationExternalFileController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tips screen, fed by a local server that the feed's own URL reaches through the JVM's HTTP
 * proxy properties.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    /**
     * Two items: their titles become the list rows, and their descriptions show on the tip screen.
     */
    private static final String ITEMS = "<item><title>Water</title><description>Store a gallon a day.</description>"
            + "</item><item><title>Flashlight</title><description>Keep spare batteries.</description></item>";
    /**
     * The same message is expected both for an empty feed and for no connection.
     */
    private static final String NO_INTERNET =
            "Your device does not have an internet connection to retrieve the tips.";

    private HttpServer server;
    /**
     * Counts hits on the feed, to prove when the cache was used instead.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Volatile because the handler reads it on the server's thread while a test sets it on its own
     * thread.
     */
    private volatile String items = ITEMS;

    @Before
    public void serveFeed() throws Exception {
        // Whether the delete succeeds is ignored, since a missing file already gives the state
        // wanted.
        new File(ApplicationExternalFileController.getFileSaveLocation(), "tips.txt").delete();
        // Port 0 lets the system pick a free port, which is read back for the proxy port below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler, so a request for any other path gets the server's 404.
        server.createContext("/disaster_assist.rss", exchange -> {
            requests.incrementAndGet();
            byte[] body = ("<?xml version=\"1.0\"?><rss><channel><title>Disaster tips</title>" + items
                    + "</channel></rss>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            // The exact length is sent because the whole body is known up front.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopFeed() {
        // Clearing the properties stops later tests from going through the proxy of a stopped
        // server.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static PreparednessActivity openTips() {
        Main main = Screens.home().get();
        return Screens.open(Screens.tap(main, HomeScreenIconIndex.GET_TIPS), PreparednessActivity.class).get();
    }

    private static List<String> titles(PreparednessActivity tips) {
        return Screens.rows(tips.<ListView>findViewById(R.id.preparednessListView).getAdapter());
    }

    @Test
    public void tipsAreDownloadedCachedAndShown() throws Exception {
        PreparednessActivity tips = openTips();
        // The list shows a "Loading" row until the feed has been parsed.
        Screens.idleUntil(() -> !titles(tips).contains("Loading"));
        assertEquals(Arrays.asList("Water", "Flashlight"), titles(tips));
        // The download also writes the cache file.
        assertTrue(new File(ApplicationExternalFileController.getFileSaveLocation(), "tips.txt").isFile());

        // The second screen fills its list from the file without idling, and the request count
        // staying at 1 shows that it never hit the server.
        PreparednessActivity again = openTips();
        assertEquals(Arrays.asList("Water", "Flashlight"), titles(again));
        assertEquals(1, requests.get());

        // Position 1 is Flashlight.
        again.<ListView>findViewById(R.id.preparednessListView).performItemClick(null, 1, 1);
        TipActivity tip = Screens.next(again, TipActivity.class).get();
        assertEquals("Flashlight", tip.<TextView>findViewById(R.id.tipTitle).getText().toString());
        assertEquals("Keep spare batteries.", tip.<TextView>findViewById(R.id.tipDescription).getText().toString());
    }

    @Test
    public void feedWithoutItemsShowsToastAndGoesHome() throws Exception {
        // With no item elements, the channel carries only its title.
        items = "";
        PreparednessActivity tips = openTips();
        // Waits until the screen starts its next activity, the home screen.
        Screens.idleUntil(() -> shadowOf(tips).peekNextStartedActivity() != null);
        Screens.assertToastAndHome(tips, NO_INTERNET);
    }

    @Test
    public void noConnectionShowsToastAndGoesHome() {
        Main main = Screens.home().get();
        // A null active network stands for no connection; the screen checks this before any
        // download, which is why the request count stays 0.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PreparednessActivity tips = Screens.open(Screens.tap(main, HomeScreenIconIndex.GET_TIPS),
                PreparednessActivity.class).get();
        Screens.assertToastAndHome(tips, NO_INTERNET);
        assertEquals(0, requests.get());
    }
}
