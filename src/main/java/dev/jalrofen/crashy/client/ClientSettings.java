package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.settings.CrashySettingsData;

/**
 * The client's copy of the world's settings and whether this player may edit them, as last synced.
 */
public final class ClientSettings {

    // Shown until the first sync arrives. Nobody may edit before the server says so.
    private static volatile CrashySettingsData settings = new CrashySettingsData(true);
    private static volatile boolean canEdit;

    private ClientSettings() {}

    public static void accept(CrashySettingsData newSettings, boolean edit) {
        settings = newSettings;
        canEdit = edit;
    }

    public static CrashySettingsData settings() {
        return settings;
    }

    public static boolean canEdit() {
        return canEdit;
    }
}
