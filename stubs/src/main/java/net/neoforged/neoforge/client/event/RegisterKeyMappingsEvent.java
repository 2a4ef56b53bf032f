// Stand-in for NeoForge's RegisterKeyMappingsEvent: mods add their key mappings to the game's controls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public void register(KeyMapping mapping) {
        if (!KeyMapping.REGISTERED.contains(mapping)) KeyMapping.REGISTERED.add(mapping);
    }
}
