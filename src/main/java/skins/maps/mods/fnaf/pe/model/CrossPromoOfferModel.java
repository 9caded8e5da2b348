/*
 * Holds one cross-promotion entry: an application's name, image path and URL. The constructor sets
 * all three, and each one can be replaced through its setter.
 */
package skins.maps.mods.fnaf.pe.model;

import java.io.Serializable;

/**
 * Serializable, so an instance can go into a Bundle or Intent extra as a whole, since its three
 * String fields serialize directly.
 */
public class CrossPromoOfferModel implements Serializable {

    private String mApplicationName;
    private String mApplicationImagePath;
    private String mApplicationUrl;

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public CrossPromoOfferModel(String applicationName,
                                String applicationImagePath, String applicationUrl) {
        mApplicationName = applicationName;
        mApplicationImagePath = applicationImagePath;
        mApplicationUrl = applicationUrl;
    }

    public String getApplicationUrl() {
        return mApplicationUrl;
    }

    public void setApplicationUrl(String applicationUrl) {
        mApplicationUrl = applicationUrl;
    }

    public String getApplicationImagePath() {
        return mApplicationImagePath;
    }

    public void setApplicationImagePath(String applicationImagePath) {
        mApplicationImagePath = applicationImagePath;
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public void setApplicationName(String applicationName) {
        mApplicationName = applicationName;
    }
}
