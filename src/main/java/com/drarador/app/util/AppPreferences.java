/*
 * Static helpers that read and write a workspace object, a version string, a notifications flag
 * and a tags string, all in the private shared preferences file named "preferences". The workspace
 * is stored as Gson JSON under "workspace" and rebuilt on read. Every write uses commit(), so the
 * value is on disk before the method returns.
 */
package com.drarador.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drarador.app.objects.Workspace;

public class AppPreferences {

    public static Workspace getWorkspace(Context c) {
        SharedPreferences sp = c.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Returns null when nothing has been saved yet, because Gson maps a null JSON string to
        // null.
        return gson.fromJson(sp.getString("workspace", null), Workspace.class);
    }

    public static void saveWorkspace(Context c, Workspace workspace) {
        c.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit()
                .putString("workspace", new Gson().toJson(workspace))
                .commit();

    }

    public static void saveVersion(Context c, String ver) {
        c.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit()
                .putString("ver", ver)
                .commit();
    }

    public static void setNotificationsEnabled(Context c, boolean enabled) {
        c.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("notif", enabled)
                .commit();
    }

    public static String getTags(Context c) {
        // Gives an empty string, not null, when no tags were ever saved.
        return c.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString("tags", "");
    }

    public static boolean isNewVersion(Context c, String ver) {
        SharedPreferences sp = c.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // True on first run, when no "ver" is stored, or when the stored string differs from ver
        // ignoring case. It only compares and never stores, so saveVersion must follow for later
        // calls to return false.
        return sp.getString("ver", null) == null || !sp.getString("ver", null).equalsIgnoreCase(ver);
    }

    public static void saveTags(Context c, String tags) {
        c.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit()
                .putString("tags", tags)
                .commit();
    }

    public static boolean areNotificationsEnabled(Context c) {
        // Reads false until setNotificationsEnabled has been called.
        return c.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getBoolean("notif", false);
    }

}
