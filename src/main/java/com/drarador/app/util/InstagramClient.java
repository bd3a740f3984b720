/*
 * Fetches oEmbed metadata for an Instagram post over HTTPS and parses the JSON into an
 * InstagramOembedMedia. It also opens a post URL in the Instagram app when that app is installed.
 * fetchOembed returns null on a non-200 status or on any exception, and logs the exception
 * message. The "instagram.oembed" system property can replace the endpoint base.
 */
package com.drarador.app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.google.gson.Gson;
import com.drarador.app.objects.InstagramOembedMedia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

public class InstagramClient {

	public static InstagramOembedMedia fetchOembed(String postUrl) {

        HttpsURLConnection conn = null;
        InstagramOembedMedia res = null;
        
        try {
        	// The post URL is URL-encoded as the url query parameter. If the base names a plain
        	// http endpoint, the cast below throws and the catch turns that into a null result.
        	URL url = new URL(System.getProperty("instagram.oembed", "https://api.instagram.com/oembed") + "?url=" + URLEncoder.encode(postUrl, "UTF-8"));
        	conn = (HttpsURLConnection) url.openConnection();
        	conn.setRequestMethod("GET");
        	
        	if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Returning here still runs the finally block, so the connection is disconnected.
                return null;
            }
            
            // Line breaks are dropped while reading, so the JSON arrives as one line.
            String jsonResponse = readStream(conn.getInputStream());
            
            Gson gson = new Gson();

            res = gson.fromJson(jsonResponse, InstagramOembedMedia.class);

		} catch (Exception e) {
			Logger.log(e.getMessage());
		} finally {
			// Disconnecting also closes the response stream.
			if (conn != null) conn.disconnect();
		}

		return res;
	}

    /**
     * Reads the whole stream into one string with the platform default charset, appending lines
     * without separators. A read error is printed, and the text read so far is returned.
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
    
    public static void openInstagramUrl(Context c, String instagramUrl) {
    	
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	try {
			// getPackageInfo throws NameNotFoundException when Instagram is absent. The empty
			// catch swallows that and any failure to start the activity, so nothing opens and the
			// caller sees no error.
			PackageInfo info = c.getPackageManager().getPackageInfo("com.instagram.android", 0);
			if (info != null) {
				// Names Instagram's URL handler activity directly, so the link opens inside the
				// app rather than through a general resolver.
				intent.setComponent(new ComponentName("com.instagram.android", "com.instagram.android.activity.UrlHandlerActivity"));
				intent.setData(Uri.parse(instagramUrl));
	    	    intent.setPackage("com.instagram.android");
	    	    c.startActivity(intent);
			}
			
		} catch (Exception e) {
		}
    	
    }

}
