package dev.jalrofen.crashy.settings;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.jalrofen.crashy.CrashyConfig;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * One world's settings, as stored in {@link CrashySettings} and sent in the settings payloads.
 */
public record CrashySettingsData(boolean hurtEntities) {

    /** A missing field decodes to its default, so older saves keep loading. */
    public static final Codec<CrashySettingsData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.BOOL.optionalFieldOf("hurtEntities", true).forGetter(CrashySettingsData::hurtEntities)
    ).apply(i, CrashySettingsData::new));

    public static final StreamCodec<ByteBuf, CrashySettingsData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, CrashySettingsData::hurtEntities,
            CrashySettingsData::new
    );

    /** The starting settings of a world, taken from the config. */
    public static CrashySettingsData fromConfig() {
        return new CrashySettingsData(CrashyConfig.HURT_ENTITIES.get());
    }

    /** A copy safe to store. Every value a boolean can take is valid, so this is the record itself. */
    public CrashySettingsData sanitised() {
        return this;
    }
}
