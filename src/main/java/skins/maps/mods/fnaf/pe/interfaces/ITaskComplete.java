package skins.maps.mods.fnaf.pe.interfaces;

import java.util.List;

import skins.maps.mods.fnaf.pe.model.ModelSkinCategory;

/**
 * Interface for task complete.
 */

public interface ITaskComplete {
    /**
     * Executes when task complete
     *
     * @param result list of loaded data
     */
    void onTaskComplete(List<ModelSkinCategory> result);
}
