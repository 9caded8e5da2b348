/*
 * Checks that URLChecker, run asynchronously, passes its callback only the categories whose URL
 * answered, keeping their original order. The /gone path, which the server does not serve, and the
 * refused loopback port 9 are both expected to be dropped.
 */
package skins.maps.mods.fnaf.pe.utils;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import skins.maps.mods.fnaf.pe.TestSupport;
import skins.maps.mods.fnaf.pe.model.ModelSkinCategory;

@RunWith(RobolectricTestRunner.class)
public class URLCheckerTest {

    @Test
    public void keepsTheCategoriesWhoseUrlDoesNotAnswer404() throws Exception {
        HttpServer server = TestSupport.serve(0, "/ok", "[]");
        try {
            List<ModelSkinCategory> categories = Arrays.asList(
                    new ModelSkinCategory(1, "", "One", TestSupport.url(server, "/ok?c=1"), 0),
                    new ModelSkinCategory(2, "", "Gone", TestSupport.url(server, "/gone?c=2"), 0),
                    new ModelSkinCategory(3, "", "Three", TestSupport.url(server, "/ok?c=3"), 0),
                    new ModelSkinCategory(4, "", "Unreachable", "http://127.0.0.1:9/ok?c=4", 0));
            List<List<ModelSkinCategory>> results = new ArrayList<>();
            new URLChecker(categories, results::add).execute();
            // The result only arrives through the callback, so the test idles until the first list
            // has been delivered.
            TestSupport.idleUntil(() -> !results.isEmpty());
            List<ModelSkinCategory> kept = results.get(0);
            assertEquals(2, kept.size());
            assertEquals("One", kept.get(0).getTitle());
            assertEquals("Three", kept.get(1).getTitle());
        } finally {
            // Stopping in finally keeps the server from staying bound when an assertion fails.
            server.stop(0);
        }
    }
}
