package app.calroren.photoframe.albumflowerframe;

/**
 * Builds the downloadable-fonts provider's query for one font family, e.g. "name=Lobster".
 */
class FontQueryBuilder {
    private final String familyName;

    FontQueryBuilder(String familyName) {
        this.familyName = familyName;
    }

    String build() {
        return "name=" + familyName;
    }
}
