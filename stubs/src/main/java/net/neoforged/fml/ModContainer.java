// Stand-in for FML's ModContainer: one loaded mod, its bus, configs and extension points.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus bus;
    private final List<ModConfigSpec> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId, IEventBus bus) {
        this.modId = modId;
        this.bus = bus;
        ModList.get().mods.put(modId, this);
    }

    public String getModId() { return modId; }
    public IEventBus getEventBus() { return bus; }
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) { configs.add((ModConfigSpec) spec); }
    public List<ModConfigSpec> configs() { return configs; }
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<? extends T> point, T extension) { extensions.put(point, extension); }
    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensions.get(point))); }
}
