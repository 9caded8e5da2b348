/*
 * Immutable record of one promoted app: icon URL, title, description, and the package name that
 * CrossReferAdapter puts into the store link. Nothing is validated; the adapter expects a non-null
 * icon, with empty meaning no icon.
 */
package skins.maps.mods.fnaf.pe.model;

/**
 * One app of the cross-promotion grid.
 */
public class CrossreferModel {

    private String icon;
    private String title;
    private String description;
    private String packageName;

    public CrossreferModel(String icon, String title, String description, String packageName) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }
}
