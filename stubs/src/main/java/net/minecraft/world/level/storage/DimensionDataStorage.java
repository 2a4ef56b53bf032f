// Stand-in for Minecraft's DimensionDataStorage: <folder>/<name>.dat files.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.SavedData;

public record DimensionDataStorage(Path folder, HolderLookup.Provider registries, Map<String, SavedData> cache) {
    public DimensionDataStorage(Path folder, HolderLookup.Provider registries) { this(folder, registries, new HashMap<>()); }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            try {
                Path f = folder.resolve(n + ".dat");
                return Files.exists(f) ? factory.deserializer().apply(NbtIo.readCompressed(f, NbtAccounter.unlimitedHeap()).getCompound("data"), registries) : factory.constructor().get();
            } catch (IOException e) {
                // A failed read throws in this stub, whereas Minecraft logs the error and falls
                // back to a fresh instance from the constructor.
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() throws IOException {
        Files.createDirectories(folder);
        for (var e : cache.entrySet()) {
            if (!e.getValue().isDirty()) continue;
            CompoundTag root = new CompoundTag();
            root.put("data", e.getValue().save(new CompoundTag(), registries));
            NbtIo.writeCompressed(root, folder.resolve(e.getKey() + ".dat"));
            e.getValue().setDirty(false);
        }
    }
}
