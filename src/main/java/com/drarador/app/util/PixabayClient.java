/*
 * Searches Pixabay over HTTPS and wraps the outcome in a PixabayResponse. A 200 status yields the
 * rate-limit headers plus the JSON body; any other status yields the error body. The query fixes
 * safe search, high-resolution results, up to 100 per page and a 640 pixel minimum size. The
 * "pixabay.api" system property can replace the base URL. Any exception is logged and gives null.
 */
package com.drarador.app.util;

import com.drarador.app.objects.PixabayResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

public class PixabayClient {

    public static PixabayResponse searchImages(String query) {

        HttpsURLConnection conn = null;
        PixabayResponse resp = null;

        try {
            // The search text is URL-encoded and sent as the q parameter.
            URL url = new URL(System.getProperty("pixabay.api", "https://pixabay.com/api/") + "?key=YOUR_PIXABAY_API_KEY&response_group=high_resolution&per_page=100&&min_width=640&min_height=640&safesearch=true&q=" + URLEncoder.encode(query, "UTF-8"));
            conn = (HttpsURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // getErrorStream returns null when there is no error body. The reader constructor
                // then throws, and the outer catch makes the search return null.
                String errorJsonResponse = readStream(conn.getErrorStream());
                resp = new PixabayResponse(errorJsonResponse);
            }
            else {

                String rateLeft = conn.getHeaderField("X-RateLimit-Remaining");
                String rateLimit = conn.getHeaderField("X-RateLimit-Limit");
                String rateReset = conn.getHeaderField("X-RateLimit-Reset");
                String jsonResponse = readStream(conn.getInputStream());

                // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                // header, so the search returns null. Headers "99", "100" and "60" become 99, 100
                // and 60.
                resp = new PixabayResponse(Integer.valueOf(rateLeft).intValue(), Integer.valueOf(rateLimit).intValue(), Integer.valueOf(rateReset).intValue(), jsonResponse);
            }

        } catch (Exception e) {
            Logger.log(e.getMessage());
        } finally {
            // Disconnecting also closes the response stream.
            if (conn != null) conn.disconnect();
        }

        return resp;
    }

    /**
     * Joins all lines without separators using the default charset. On a read error it prints the
     * error and keeps the partial text.
     */
    private static String readStream(InputStream is) {
        StringBuilder data = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null) {
                data.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data.toString();
    }
}
