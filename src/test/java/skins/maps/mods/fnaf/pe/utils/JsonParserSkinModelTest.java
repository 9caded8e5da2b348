/*
 * Tests for parsing one page of catalogue JSON into a PagesModel. The page name and item texts are
 * chosen by the language code, with English keys used for other codes. Items are read as skins or
 * drawings according to pageType, and drawings are ordered by imageNumber. Free items, with price
 * 0, are recorded as unlocked links both in memory and in the saved preferences JSON. Every test
 * starts from TestSupport.reset().
 */
package skins.maps.mods.fnaf.pe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import skins.maps.mods.fnaf.pe.TestSupport;
import skins.maps.mods.fnaf.pe.model.PagesModel;

/**
 * The rules the pages rest on: languages, ids, order, free items and required keys.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonParserSkinModelTest {

    /**
     * Two skins: a is free and has Russian text, while b costs 10 and has only English text. This
     * shows what a missing Russian item text becomes.
     */
    private static final String SKINS = "{\"pageType\":\"skin\",\"pageNameEn\":\"Skins\",\"pageNameRu\":\"Скины\",\"items\":["
            + "{\"imgName\":\"a.png\",\"itemTextEn\":\"A\",\"itemTextRu\":\"А\",\"price\":0},"
            + "{\"imgName\":\"b.png\",\"itemTextEn\":\"B\",\"price\":10}]}";
    /**
     * The drawings are listed out of order, number 2 before number 1, to check sorting. Only Two
     * has a Russian name, only One is free, and the page has no pageNameRu.
     */
    private static final String DRAWINGS = "{\"pageType\":\"draw\",\"pageNameEn\":\"Lessons\",\"items\":["
            + "{\"imageNumber\":2,\"ImageNameEN\":\"Two\",\"ImageNameRU\":\"Два\",\"previewImg\":\"p2\",\"stages\":\"1\",\"images\":[\"i\"],\"texts\":[\"t\"],\"price\":5},"
            + "{\"imageNumber\":1,\"ImageNameEN\":\"One\",\"previewImg\":\"p1\",\"stages\":\"1\",\"images\":[\"i\"],\"texts\":[\"t\"],\"price\":0}]}";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void skinsTakeTheirLanguageIdsAfterThePositionAndFreeOnesAreUnlocked() throws Exception {
        // With "ru", the Russian page name and item text are used. Item b lacks itemTextRu and is
        // expected to read as an empty string, not the English text.
        PagesModel russian = JsonParserSkinModel.parseJSON(new JSONObject(SKINS), 20, "ru");
        assertEquals("Скины", russian.getPageName());
        assertEquals("А", russian.getSkinModelList().get(0).getItemText());
        assertEquals("", russian.getSkinModelList().get(1).getItemText());
        assertTrue(russian.getDrawingModelsList().isEmpty());

        // A language code without its own keys, such as "de", is expected to use the English keys.
        PagesModel other = JsonParserSkinModel.parseJSON(new JSONObject(SKINS), 0, "de");
        assertEquals("Skins", other.getPageName());
        assertEquals("B", other.getSkinModelList().get(1).getItemText());
        // Skins are unlocked by imgName: the free a.png is listed, the priced b.png is not, and
        // the saved JSON from SharedPreferencesFile is expected to hold the same entry.
        assertTrue(CreateLinkUtils.getArrayCreatedLink().contains("a.png"));
        assertFalse(CreateLinkUtils.getArrayCreatedLink().contains("b.png"));
        assertTrue(SharedPreferencesFile.getSaveCreatedLinkJson().contains("a.png"));
    }

    @Test
    public void drawingsAreSortedByNumberAndFreeOnesUnlocked() throws Exception {
        // The input lists Two before One, so finding One first shows the drawings were sorted by
        // imageNumber, 1 before 2.
        PagesModel page = JsonParserSkinModel.parseJSON(new JSONObject(DRAWINGS), 0, "en");
        assertEquals("One", page.getDrawingModelsList().get(0).getImageName());
        assertEquals("Two", page.getDrawingModelsList().get(1).getImageName());
        assertTrue(page.getSkinModelList().isEmpty());
        // A drawing's unlocked link is its English image name, here One, not a file name.
        assertTrue(CreateLinkUtils.getArrayCreatedLink().contains("One"));
        assertFalse(CreateLinkUtils.getArrayCreatedLink().contains("Two"));
    }

    @Test
    public void missingRequiredKeysFailTheWholePage() throws Exception {
        // Each case removes one key: a skin's price, a drawing's images array, or pageNameRu for a
        // Russian request. English requests can do without pageNameRu, as the DRAWINGS page shows.
        String[][] broken = {{SKINS.replace(",\"price\":10", ""), "en"},
                {DRAWINGS.replace("\"images\":[\"i\"],", ""), "en"},
                {SKINS.replace("\"pageNameRu\":\"Скины\",", ""), "ru"}};
        for (String[] page : broken) {
            try {
                JsonParserSkinModel.parseJSON(new JSONObject(page[0]), 0, page[1]);
                // Reaching fail means the parser accepted a broken page; the failing JSON becomes
                // the failure message.
                fail(page[0]);
            } catch (JSONException expected) {
            }
        }
    }
}
