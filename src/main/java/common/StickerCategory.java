package common;

/**
 * A sticker category: its icon and how many stickers its asset folder holds.
 */
public class StickerCategory {
    public int iconRes;
    public int count;

    public StickerCategory(int iconRes, int count) {
        this.iconRes = iconRes;
        this.count = count;
    }
}
