// Stand-in for the FML loader and game launcher: starts an integrated server + client with one mod.
package net.neoforged.fml;

import static net.minecraft.core.registries.Registries.*;

import com.mojang.blaze3d.vertex.PoseStack;
import io.netty.buffer.Unpooled;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class GameHost {
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> CREATIVE_TABS = new HashMap<>();
    private static final IEventBus BUS = NeoForge.EVENT_BUS;
    private static Path root;
    private static GameHost current;
    private final MinecraftServer server;
    private final Minecraft client;
    private final Map<UUID, List<CustomPacketPayload>> sent = new HashMap<>();
    private ServerPlayer host;

    private GameHost(Path dir) {
        server = new MinecraftServer(dir.resolve("saves/world"), List.of(root));
        BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        client = new Minecraft(dir.toFile());
    }

    public static GameHost start(Path gameDir, Class<?> modClass) {
        if (root == null) load(modClass);
        return current = new GameHost(gameDir);
    }

    public static GameHost current() { return current; }

    private static void load(Class<?> mod) {
        Bootstrap.bootStrap();
        String id = mod.getAnnotation(Mod.class).value();
        IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(id);
        try {
            root = Path.of(mod.getProtectionDomain().getCodeSource().getLocation().toURI());
            Constructor<?> c = mod.getDeclaredConstructors()[0];
            // Only IEventBus and ModContainer parameters are filled in; any other parameter type,
            // such as Dist, gets null, whereas FML also supplies the Dist.
            c.newInstance(Arrays.stream(c.getParameterTypes()).map(t -> t == IEventBus.class ? bus : t == ModContainer.class ? container : null).toArray());
            for (Path f : Files.walk(root).filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                Class<?> k;
                try {
                    k = Class.forName(root.relativize(f).toString().replace(File.separator, ".").replaceAll("\\.class$", ""), false, mod.getClassLoader());
                } catch (ClassNotFoundException | LinkageError e) {
                    continue;
                }
                EventBusSubscriber s = k.getAnnotation(EventBusSubscriber.class);
                if (s != null && (s.modid().isEmpty() || s.modid().equals(id)) && Arrays.asList(s.value()).contains(Dist.CLIENT))
                    (s.bus() == EventBusSubscriber.Bus.MOD ? bus : BUS).register(k);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading " + id + " failed", e);
        }
        for (ResourceKey<? extends Registry<?>> key : List.of(SOUND_EVENT, DATA_COMPONENT_TYPE, BLOCK, ITEM, BLOCK_ENTITY_TYPE, MENU, PARTICLE_TYPE, TRIGGER_TYPE, CREATIVE_MODE_TAB))
            bus.post(new RegisterEvent(key));
        for (Event e : List.of(new FMLClientSetupEvent(), new RegisterPayloadHandlersEvent(), new RegisterMenuScreensEvent(), new RegisterKeyMappingsEvent())) bus.post(e);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            var key = BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(tab).orElseThrow();
            CREATIVE_TABS.put(key, bus.post(new BuildCreativeModeTabContentsEvent(key)).entries);
        }
    }

    public MinecraftServer server() { return server; }
    public ServerLevel overworld() { return server.overworld(); }
    public ServerLevel nether() { return server.getLevel(net.minecraft.world.level.Level.NETHER); }
    public Minecraft client() { return client; }

    public ServerPlayer login(String name) {
        ServerPlayer p = server.createPlayer(name);
        if (host == null) {
            server.setSingleplayerProfile((host = p).getGameProfile());
            client.player = new LocalPlayer(client.level = new ClientLevel(p.serverLevel()), p);
            client.gameMode = new MultiPlayerGameMode(client);
            sync();
        }
        BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    public void tick(int n) {
        while (n-- > 0) {
            server.tickServer();
            sync();
            BUS.post(new ClientTickEvent.Pre());
            if (client.screen != null) client.screen.tick();
            BUS.post(new ClientTickEvent.Post());
        }
    }

    public int command(String line) { return server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line); }
    public int command(ServerPlayer p, String line) { return server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), line); }

    public InteractionResult useItemOn(ServerPlayer p, InteractionHand hand, BlockPos pos, Direction face) {
        ItemStack stack = p.getItemInHand(hand);
        var hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        BlockState state = p.serverLevel().getBlockState(pos);
        // Sneaking bypasses the block here only when this hand is empty, whereas Minecraft
        // bypasses it whenever either hand holds an item. Minecraft also posts
        // PlayerInteractEvent.RightClickBlock first, which this method never does.
        if (!p.isShiftKeyDown() || stack.isEmpty()) {
            var r = state.useItemOn(stack, p.serverLevel(), p, hand, hit);
            if (r.consumesAction()) return r.result();
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND && state.useWithoutItem(p.serverLevel(), p, hit) instanceof InteractionResult u && u.consumesAction()) return u;
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(p, hand, hit));
    }

    public InteractionResult useItem(ServerPlayer p, InteractionHand hand) {
        sync();
        if (p == host && rightClick(client.player, hand)) client.player.getItemInHand(hand).getItem().use(client.level, client.player, hand);
        // There is no cooldown check here, whereas Minecraft's item use returns PASS while the
        // held item is on cooldown.
        if (!rightClick(p, hand)) return InteractionResult.PASS;
        var r = p.getItemInHand(hand).getItem().use(p.serverLevel(), p, hand);
        p.setItemInHand(hand, r.getObject());
        return r.getResult();
    }

    private static boolean rightClick(Player p, InteractionHand hand) { return !p.getItemInHand(hand).isEmpty() && !BUS.post(new PlayerInteractEvent.RightClickItem(p, hand)).isCanceled(); }

    public InteractionResult useBlock(ServerPlayer p, BlockPos pos) {
        return p.serverLevel().getBlockState(pos).useWithoutItem(p.serverLevel(), p, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    public void breakBlock(ServerPlayer p, BlockPos pos) {
        BlockState state = p.serverLevel().getBlockState(pos);
        // Only playerWillDestroy runs before removal, so there is no break event, no loot drop and
        // no Block.destroy call, all of which Minecraft's player break path makes.
        state.getBlock().playerWillDestroy(p.serverLevel(), pos, state, p);
        p.serverLevel().removeBlock(pos, false);
    }

    public void pressKey(int key) {
        if (client.screen != null) client.screen.keyPressed(key, 0, 0);
        else KeyMapping.click(key);
    }

    public GuiGraphics render() {
        GuiGraphics g = new GuiGraphics();
        if (client.player != null) BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), DeltaTracker.ZERO, new Camera(client.player.position())));
        if (client.screen != null) client.screen.render(g, -1, -1, 0);
        return g;
    }

    public void stop() {
        client.setScreen(null);
        server.stopServer();
    }

    public List<CustomPacketPayload> sentTo(ServerPlayer p) { return sent.getOrDefault(p.getUUID(), List.of()); }

    public void send(ServerPlayer to, CustomPacketPayload payload, CustomPacketPayload... more) {
        deliver(to, payload);
        for (CustomPacketPayload p : more) deliver(to, p);
    }

    @SuppressWarnings("unchecked")
    private <T extends CustomPacketPayload> void deliver(ServerPlayer to, CustomPacketPayload payload) {
        var reg = (PayloadRegistrar.Entry<T>) PayloadRegistrar.HANDLERS.get(payload.type().id());
        if (reg == null || reg.toClient() != (to != null)) throw new IllegalStateException("No handler for " + payload.type().id());
        var buf = buf();
        reg.codec().encode(buf, (T) payload);
        T copy = reg.codec().decode(buf);
        if (to != null) sent.computeIfAbsent(to.getUUID(), k -> new ArrayList<>()).add(copy);
        Player receiver = to == null ? host : to == host ? client.player : null;
        if (receiver != null) reg.handler().handle(copy, () -> receiver);
    }

    private RegistryFriendlyByteBuf buf() { return new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess()); }

    private ItemStack copy(ItemStack s) {
        var buf = buf();
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, s);
        return ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
    }

    private void sync() {
        if (client.player == null) return;
        var from = host.getInventory();
        var to = client.player.getInventory();
        for (int i = 0; i < from.getContainerSize(); i++) if (!ItemStack.matches(from.getItem(i), to.getItem(i))) to.setItem(i, copy(from.getItem(i)));
        to.selected = from.selected;
        var sm = host.containerMenu;
        var cm = client.player.containerMenu;
        if (sm == host.inventoryMenu || sm.containerId != cm.containerId) return;
        for (int i = 0; i < sm.slots.size(); i++) if (!ItemStack.matches(sm.getSlot(i).getItem(), cm.getSlot(i).getItem())) cm.getSlot(i).set(copy(sm.getSlot(i).getItem()));
        for (int i = 0; i < sm.dataCount(); i++) cm.setData(i, sm.getData(i));
    }

    public static void menuOpened(ServerPlayer p, AbstractContainerMenu menu, Component title, RegistryFriendlyByteBuf buf) {
        if (current == null || p != current.host) return;
        LocalPlayer local = current.client.player;
        local.containerMenu = menu.getType().create(menu.containerId, local.getInventory(), buf);
        current.client.setScreen(MenuScreens.create(local.containerMenu, local.getInventory(), title));
        current.sync();
    }

    public static void menuClosed(ServerPlayer p) {
        if (current != null && p == current.host) current.client.player.clientSideCloseContainer();
    }
}
