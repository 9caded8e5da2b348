/*
 * String constants for analytics reporting: two parameter keys, two event names and readable
 * screen names.
 */
package skins.maps.mods.fnaf.pe.interfaces;

public interface AnalyticsConstants {

    String PARAM_PATH = "path";
    String PARAM_NAME = "name";

    /**
     * The two event names use different separators ('.' and '_'); each string is reported exactly
     * as written.
     */
    String EVENT_WINDOW_OPEN = "window.open";
    String EVENT_CLICK_DOWNLOAD = "click_download";

    String ACTIVITY_MAIN = "Main";

    /**
     * Screen names are grouped by content section; most sections have a list, a description and an
     * instruction screen, while Skins splits its list into categories and items, Textures adds
     * screenshots and Seeds has no instruction screen.
     */
    String ACTIVITY_SKINS_CATEGORIES = "Skins Categories";
    String ACTIVITY_SKINS_ITEMS = "Skins Items";
    String ACTIVITY_SKINS_DESCRIPTION = "Skins Description";
    String ACTIVITY_SKINS_INSTRUCTION = "Skins Instruction";
    String ACTIVITY_MODS = "Mods";
    String ACTIVITY_MODS_DESCRIPTION = "Mods Description";
    String ACTIVITY_MODS_INSTRUCTION = "Mods Instruction";
    String ACTIVITY_MAPS = "Maps";
    String ACTIVITY_MAPS_DESCRIPTION = "Maps Description";
    String ACTIVITY_MAPS_INSTRUCTION = "Maps Instruction";
    String ACTIVITY_TEXTURES = "Textures";
    String ACTIVITY_TEXTURES_DESCRIPTION = "Textures Description";
    String ACTIVITY_TEXTURES_SCREENSHOTS = "Textures Screenshots";
    String ACTIVITY_TEXTURES_INSTRUCTION = "Textures Instruction";
    String ACTIVITY_SEEDS = "Seeds";
    String ACTIVITY_SEEDS_DESCRIPTION = "Seeds Description";
    String ACTIVITY_ADDONS = "Addons";
    String ACTIVITY_ADDONS_DESCRIPTION = "Addons Description";
    String ACTIVITY_ADDONS_INSTRUCTION = "Addons Instruction";

}
