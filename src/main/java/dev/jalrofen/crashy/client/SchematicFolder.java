package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.schematic.SchematicFormat;
import dev.jalrofen.crashy.schematic.SchematicName;
import dev.jalrofen.crashy.structure.StructureData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;

import org.jetbrains.annotations.Nullable;

/**
 * The folder {@code .nbt} schematics are written into and read back out of:
 * {@code schematics/} in the game directory.
 */
public final class SchematicFolder {

	public static final String EXTENSION = ".nbt";

	/** Most files offered for selection. */
	public static final int MAX_LISTED = 512;

	/** Largest tag read from a file, in bytes. */
	private static final long MAX_TAG_BYTES = 32L * 1024L * 1024L;

	private SchematicFolder() {
	}

	public static Path folder() {
		return Minecraft.getInstance().gameDirectory.toPath().resolve("schematics");
	}

	/**
	 * The schematic names in the folder, sorted alphabetically regardless of case, at most
	 * {@link #MAX_LISTED}. An empty list if the folder does not exist yet.
	 */
	public static List<String> list() {
		Path folder = folder();
		if (!Files.isDirectory(folder))
			return List.of();

		try (Stream<Path> files = Files.list(folder)) {
			return files.filter(Files::isRegularFile)
				.map(path -> path.getFileName().toString())
				.filter(name -> name.toLowerCase(Locale.ROOT).endsWith(EXTENSION))
				.map(name -> name.substring(0, name.length() - EXTENSION.length()))
				.filter(name -> !name.isEmpty())
				// Only names load can open: HOUSE.NBT is not HOUSE.nbt where case counts.
				.filter(name -> Files.isRegularFile(folder.resolve(name + EXTENSION)))
				.sorted(Comparator.comparing(name -> name.toLowerCase(Locale.ROOT)))
				.limit(MAX_LISTED)
				.collect(Collectors.toCollection(ArrayList::new));
		} catch (IOException e) {
			Crashy.LOGGER.warn("Could not read the schematics folder at {}", folder, e);
			return List.of();
		}
	}

	/**
	 * Reads a file back into a placeable structure. {@code null} if the file is missing,
	 * unreadable or empty, or there is no level.
	 */
	@Nullable
	public static StructureData load(String name) {
		Path path = resolve(name);
		// The level is needed for the block registry the file is read against.
		if (path == null || !Files.isRegularFile(path) || Minecraft.getInstance().level == null)
			return null;

		try {
			CompoundTag tag = NbtIo.readCompressed(path, NbtAccounter.create(MAX_TAG_BYTES));
			StructureData data = SchematicFormat.read(tag,
				Minecraft.getInstance().level.registryAccess().registryOrThrow(Registries.BLOCK).asLookup());
			// A structure with no blocks is reported the same way as an unreadable file.
			return data.isEmpty() ? null : data;
		} catch (IOException | RuntimeException e) {
			Crashy.LOGGER.warn("Could not read the schematic {}", path, e);
			return null;
		}
	}

	/**
	 * Writes a structure as {@code name.nbt}, creating the folder as needed.
	 *
	 * @return Whether the file was written.
	 */
	public static boolean save(String name, StructureData data) {
		Path path = resolve(name);
		if (path == null)
			return false;

		try {
			// resolve keeps the path inside the folder, so the parent is the folder itself.
			Files.createDirectories(path.getParent());
			NbtIo.writeCompressed(SchematicFormat.write(data), path);
			return true;
		} catch (IOException | RuntimeException e) {
			Crashy.LOGGER.warn("Could not write the schematic {}", path, e);
			return false;
		}
	}

	/**
	 * The cleaned name, with a numbered suffix added while it collides with a file already in
	 * the folder.
	 */
	public static String freeName(String preferred) {
		String base = SchematicName.clean(preferred);
		Path folder = folder();
		// Without the folder nothing can collide.
		if (!Files.isDirectory(folder))
			return base;

		String name = base;
		// Starts at 2, so the first copy of "house" is "house-2".
		int suffix = 2;
		while (Files.exists(folder.resolve(name + EXTENSION))) {
			String tail = "-" + suffix;
			// The base is cut so base plus suffix stays within 64 characters. A 64-character base
			// becomes its first 62 characters plus "-2".
			name = base.substring(0, Math.min(base.length(), 64 - tail.length())) + tail;
			suffix++;
		}
		return name;
	}

	/**
	 * Maps a name to a path inside the folder. Anything that could climb out of it is
	 * refused outright rather than sanitised.
	 */
	@Nullable
	private static Path resolve(String name) {
		// Separators and ".." are refused before the path is built. Names over 128 characters are
		// refused too.
		if (name.isEmpty() || name.length() > 128
			|| name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.contains(".."))
			return null;

		Path folder = folder().toAbsolutePath().normalize();
		Path path = folder.resolve(name + EXTENSION).toAbsolutePath().normalize();
		// After normalising, any name that still lands outside the folder is refused.
		return path.startsWith(folder) ? path : null;
	}

}
