/*
 * Rebuilds a schematic the server sends in chunks, decodes it and writes it to the schematics
 * folder, reporting the result in the action bar. A chunk at offset zero starts a new transfer
 * with its name and a buffer of the announced size. Later chunks with a different name or total
 * drop the transfer. The state is static, so one download is tracked at a time.
 */
package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.schematic.SchematicStream;
import dev.jalrofen.crashy.structure.StructureData;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/** Collects the schematic the server sends in chunks and writes it to the schematics folder. */
public final class SchematicDownload {

	private static String name = "";
	@Nullable
	private static SchematicStream.Assembly assembly;

	private SchematicDownload() {
	}

	public static void accept(String incoming, int total, int offset, byte[] data) {
		if (offset == 0) {
			name = incoming;
			// A total of zero or less, or above MAX_BYTES, leaves no assembly, so every chunk of
			// that transfer is dropped.
			assembly = total <= 0 || total > SchematicStream.MAX_BYTES ? null
				: new SchematicStream.Assembly(total);
		}

		if (assembly == null || !incoming.equals(name) || assembly.total() != total
			|| !assembly.accept(offset, data)) {
			clear();
			return;
		}
		if (!assembly.complete())
			return;

		finish(assembly.bytes());
	}

	public static void clear() {
		name = "";
		assembly = null;
	}

	private static void finish(byte[] bytes) {
		@Nullable
		StructureData structure = SchematicStream.decode(bytes);
		// The name is kept before clear empties it, because the messages below still need it.
		String written = name;
		clear();

		if (structure == null || structure.isEmpty()) {
			say("message.crashy.saver.unreadable", ChatFormatting.RED, written);
			return;
		}
		if (SchematicFolder.save(written, structure))
			say("message.crashy.saver.saved_file", ChatFormatting.GREEN, structure.size(), written);
		else
			say("message.crashy.saver.write_failed", ChatFormatting.RED);
	}

	private static void say(String key, ChatFormatting colour, Object... args) {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player != null)
			player.displayClientMessage(Component.translatable(key, args).withStyle(colour), true);
	}

}
