package common;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Decodes the server's reply: base64 text of gzip-compressed JSON. getResult gives the JSON text,
 * or "" when the reply could not be decoded.
 */
public class ResponseDecoder {
    String result = "";

    public void decode(String response) {
        try {
            byte[] compressed = Base64.decode(response, Base64.DEFAULT);
            InputStream input = new GZIPInputStream(new ByteArrayInputStream(compressed));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            input.close();
            result = output.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getResult() {
        return result;
    }
}
