/*
 * Static helpers that share no state beyond two constants. Log output goes under one tag. The open
 * helpers start view intents, and the store helper falls back to the web page when market links
 * have no handler. readRawText buffers a raw resource through ImageLoader.copyStream before
 * decoding it, and the size helpers read the display metrics.
 */
package com.drarador.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small helpers shared across the app: debug logging, opening pages and the store, reading raw
 * texts and the display size.
 */
public class Logger {
    private static final String TAG = "drarador";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * A null message is logged as "null": callers pass exception messages, which may be null.
     */
    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Opens the url in whatever app views it, usually the browser.
     */
    public static void openUrl(Context context, String url) {
        // Throws ActivityNotFoundException when no app handles the URL; nothing catches it here.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the package's page in the store app, or the store's web page when no app handles
     * market links.
     */
    public static void openPlayStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Checking first avoids the ActivityNotFoundException that starting an unhandled intent
        // would throw.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            openUrl(context, STORE_PAGE + packageName);
        }
    }

    /**
     * Opens the store's web page of the package.
     */
    public static void openStorePage(Context context, String packageName) {
        openUrl(context, STORE_PAGE + packageName);
    }

    /**
     * The raw resource as UTF-8 text, newlines kept.
     */
    public static String readRawText(Context context, int rawResId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream even when copying fails.
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            ImageLoader.copyStream(in, out);
        } catch (IOException e) {
            // The error is only logged; the method still returns, decoding whatever bytes out
            // holds.
            log("readRawText " + e.getMessage());
        }
        // Decoding once at the end keeps multi-byte UTF-8 characters whole even when they were
        // split across read chunks.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Display width in pixels.
     */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The shorter display side in pixels: the side of the square workspace.
     */
    public static int getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a 1080x1920 portrait display gives 1080, and the same display in landscape,
        // 1920x1080, also gives 1080.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Width in pixels of a full-width theme preview: the display width.
     */
    public static int getImageSize(Context context) {
        // Unlike getScreenSize, this follows orientation: in landscape it is the longer side.
        return screenWidth(context);
    }
}
