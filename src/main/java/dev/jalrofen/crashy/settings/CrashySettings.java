package dev.jalrofen.crashy.settings;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The server-wide settings as a {@link SavedData} on the overworld, so they survive restarts.
 * Until first changed they start from {@link CrashySettingsData#fromConfig()}.
 */
public class CrashySettings extends SavedData {
    private static final String NAME = "crashy_settings";
    private static final String KEY = "settings";

    private CrashySettingsData data = CrashySettingsData.fromConfig();

    public static CrashySettings get(MinecraftServer server) {
        // Always stored on the overworld, so there is one instance per server. A world with no
        // saved entry starts from the config defaults.
        return server.overworld().getDataStorage().computeIfAbsent(new Factory<>(CrashySettings::new,
                CrashySettings::load), NAME);
    }

    /** The current server-wide settings. */
    public static CrashySettingsData of(MinecraftServer server) {
        return get(server).data();
    }

    private static CrashySettings load(CompoundTag tag, HolderLookup.Provider registries) {
        CrashySettings settings = new CrashySettings();
        Tag nested = tag.get(KEY);
        // A missing key or a failed parse keeps the config defaults. Parsed values are sanitised
        // just as in set.
        if (nested != null) CrashySettingsData.CODEC.parse(NbtOps.INSTANCE, nested)
                .result().ifPresent(d -> settings.data = d.sanitised());
        return settings;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // If encoding fails the key is not written, and the next load falls back to config.
        CrashySettingsData.CODEC.encodeStart(NbtOps.INSTANCE, data)
                .result().ifPresent(t -> tag.put(KEY, t));
        return tag;
    }

    public CrashySettingsData data() {
        return data;
    }

    /** Replaces all values with a sanitised copy and marks the data dirty. */
    public void set(CrashySettingsData newData) {
        this.data = newData.sanitised();
        // Marking dirty makes the world write the change on its next save.
        setDirty();
    }
}
