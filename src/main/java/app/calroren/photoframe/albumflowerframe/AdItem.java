package app.calroren.photoframe.albumflowerframe;

import java.io.Serializable;

/**
 * Holds an ad's image, name and url strings. name has a setter but no getter.
 */
public class AdItem implements Serializable {
    String image;
    String name;
    String url;

    public String getImage() {
        return this.image;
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
}
