package common;

/**
 * One stored ad unit id, looked up by its placement name.
 */
public class AdUnitConfig {
    String id;

    AdUnitConfig(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getUnitId() {
        return id;
    }

    public String getAdUnitId() {
        return id;
    }
}
