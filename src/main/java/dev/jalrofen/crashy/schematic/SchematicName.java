package dev.jalrofen.crashy.schematic;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Schematic names, made safe to use as file names. */
public final class SchematicName {
    private static final int MAX_LENGTH = 64;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss");

    private SchematicName() {}

    /**
     * Keeps letters, digits, spaces, '-' and '_'; anything else becomes '_'. The
     * result is trimmed, at most 64 characters long and never empty.
     */
    public static String clean(String name) {
        StringBuilder cleaned = new StringBuilder(Math.min(name.length(), MAX_LENGTH));
        for (int i = 0; i < name.length() && cleaned.length() < MAX_LENGTH; i++) {
            char c = name.charAt(i);
            // Dots are replaced too, so no name can climb out of the folder with "..".
            cleaned.append(Character.isLetterOrDigit(c) || c == ' ' || c == '-' || c == '_' ? c : '_');
        }
        String result = cleaned.toString().strip();
        return result.isEmpty() ? "schematic" : result;
    }

    /** The player's name with the current date and time, e.g. "Steve_2024-05-01_14-30-00". */
    public static String stamped(String playerName) {
        return clean(playerName + "_" + LocalDateTime.now().format(STAMP));
    }
}
