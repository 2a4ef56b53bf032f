// Stand-in for FML's ModList: the loaded mods by id.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
    static final Map<String, ModContainer> MODS = new HashMap<>();
    private static final ModList INSTANCE = new ModList();

    public static ModList get() { return INSTANCE; }
    public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(MODS.get(modId)); }
}
