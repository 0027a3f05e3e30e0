package common;

/**
 * Stands where the app's URL cipher stood. It decodes nothing: decrypt hands its text on unchanged
 * as bytes, so the URLs a run uses are set directly (Global.baseUrl).
 */
public class StringCipher {

    public StringCipher(String keyA, String keyB) {
    }

    public byte[] decrypt(String text) {
        return text.getBytes();
    }
}
