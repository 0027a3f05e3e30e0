package app.calroren.photoframe.albumflowerframe;

import java.io.Serializable;

/**
 * Holds an ad's image, name and url strings: an app of the exit screen's grid (its icon, name and
 * the page a tap opens).
 */
public class AdItem implements Serializable {
    String image;
    String name;
    String url;

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    // A downloadable frame: its id, and the stored (encrypted) part of its URL. The frame is
    // saved under its name.
    String id;
    String path;

    public void setId(String str) {
        this.id = str;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public String getFileName() {
        return this.name;
    }

    public String getEncodedUrl() {
        return this.path;
    }
}
