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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    // A downloadable frame: its id, and the stored (encrypted) part of its URL. The frame is
    // saved under its name.
    String id;
    String path;

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return this.name;
    }

    public String getEncodedUrl() {
        return this.path;
    }
}
