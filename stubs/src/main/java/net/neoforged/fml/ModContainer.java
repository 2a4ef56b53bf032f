// Stand-in for FML's ModContainer: one loaded mod, its bus, configs and extension points.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final List<ModConfigSpec> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; ModList.MODS.put(modId, this); }

    public String getModId() { return modId; }
    /**
     * This stub ignores the type and never writes to disk, whereas NeoForge builds a typed
     * ModConfig backed by a file.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(spec); }
    public List<ModConfigSpec> configs() { return configs; }
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<? extends T> point, T extension) { extensions.put(point, extension); }
    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensions.get(point))); }
}
