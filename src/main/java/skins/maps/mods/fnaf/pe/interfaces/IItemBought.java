package skins.maps.mods.fnaf.pe.interfaces;

/**
 * Interface item bought
 */

public interface IItemBought {
    /**
     * Callback that receives the id of the item that was bought.
     */
    void onItemBought(int itemId);
}
