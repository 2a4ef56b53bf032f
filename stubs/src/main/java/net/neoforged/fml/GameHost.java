// Stand-in for the FML loader and game launcher: starts an integrated server + client with one mod.
package net.neoforged.fml;

import com.mojang.blaze3d.vertex.PoseStack;
import io.netty.buffer.Unpooled;
import java.lang.reflect.Constructor;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class GameHost {
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> CREATIVE_TABS = new LinkedHashMap<>();
    private static ModContainer container;
    private static Path root;
    private static GameHost current;
    private final MinecraftServer server;
    private final Minecraft client;
    private final Map<UUID, List<CustomPacketPayload>> sent = new HashMap<>();
    private ServerPlayer host;

    static { System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory"); }

    private GameHost(Path dir) {
        server = new MinecraftServer(dir.resolve("saves/world"), List.of(root));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        client = new Minecraft(dir.toFile());
    }

    public static GameHost start(Path gameDir, Class<?> modClass) {
        if (container == null) load(modClass);
        return current = new GameHost(gameDir);
    }

    public static GameHost current() { return current; }

    private static void load(Class<?> modClass) {
        Bootstrap.bootStrap();
        String id = modClass.getAnnotation(Mod.class).value();
        IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        container = new ModContainer(id, bus);
        try {
            Path p = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            root = Files.isDirectory(p) ? p : FileSystems.newFileSystem(p).getPath("/");
            Constructor<?> c = modClass.getDeclaredConstructors()[0];
            c.setAccessible(true);
            c.newInstance(Arrays.stream(c.getParameterTypes()).map(t -> t == IEventBus.class ? bus : t == ModContainer.class ? container : t == Dist.class ? Dist.CLIENT : null).toArray());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                    EventBusSubscriber s;
                    try {
                        s = Class.forName(name, false, modClass.getClassLoader()).getAnnotation(EventBusSubscriber.class);
                    } catch (ClassNotFoundException | LinkageError e) {
                        continue;
                    }
                    if (s != null && (s.modid().isEmpty() || s.modid().equals(id)) && Arrays.asList(s.value()).contains(Dist.CLIENT))
                        (s.bus() == EventBusSubscriber.Bus.MOD ? bus : NeoForge.EVENT_BUS).register(Class.forName(name, false, modClass.getClassLoader()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading " + id + " failed", e);
        }
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.SOUND_EVENT, Registries.DATA_COMPONENT_TYPE, Registries.BLOCK, Registries.ITEM,
                Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.PARTICLE_TYPE, Registries.TRIGGER_TYPE, Registries.CREATIVE_MODE_TAB))
            bus.post(new RegisterEvent(key));
        for (Event e : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent(), new RegisterPayloadHandlersEvent(), new RegisterMenuScreensEvent(), new RegisterKeyMappingsEvent())) bus.post(e);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            ResourceKey<CreativeModeTab> key = BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(tab).orElseThrow();
            CREATIVE_TABS.put(key, bus.post(new BuildCreativeModeTabContentsEvent(key)).entries);
        }
    }

    public MinecraftServer server() { return server; }
    public ServerLevel overworld() { return server.overworld(); }
    public ServerLevel nether() { return server.getLevel(Level.NETHER); }
    public Minecraft client() { return client; }

    public ServerPlayer login(String name) {
        ServerPlayer p = server.createPlayer(name);
        if (host == null) {
            host = p;
            server.setSingleplayerProfile(p.getGameProfile());
            client.level = new ClientLevel(p.serverLevel());
            client.player = new LocalPlayer(client.level, p);
            client.gameMode = new MultiPlayerGameMode(client);
            sync();
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            sync();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
            if (client.screen != null) client.screen.tick();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    public int command(String line) { return server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line); }
    public int command(ServerPlayer p, String line) { return server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), line); }

    public InteractionResult useItemOn(ServerPlayer p, InteractionHand hand, BlockPos pos, Direction face) {
        ItemStack stack = p.getItemInHand(hand);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        BlockState state = p.serverLevel().getBlockState(pos);
        if (!p.isShiftKeyDown() || stack.isEmpty()) {
            ItemInteractionResult r = state.useItemOn(stack, p.serverLevel(), p, hand, hit);
            if (r.consumesAction()) return r.result();
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult plain = state.useWithoutItem(p.serverLevel(), p, hit);
                if (plain.consumesAction()) return plain;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(p, hand, hit));
    }

    public InteractionResult useItem(ServerPlayer p, InteractionHand hand) {
        sync();
        if (p == host && rightClick(client.player, hand)) client.player.getItemInHand(hand).getItem().use(client.level, client.player, hand);
        if (!rightClick(p, hand)) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = p.getItemInHand(hand).getItem().use(p.serverLevel(), p, hand);
        p.setItemInHand(hand, r.getObject());
        return r.getResult();
    }

    private static boolean rightClick(Player p, InteractionHand hand) {
        return !p.getItemInHand(hand).isEmpty() && !NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(p, hand)).isCanceled();
    }

    public InteractionResult useBlock(ServerPlayer p, BlockPos pos) {
        return p.serverLevel().getBlockState(pos).useWithoutItem(p.serverLevel(), p, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    public void breakBlock(ServerPlayer p, BlockPos pos) {
        BlockState state = p.serverLevel().getBlockState(pos);
        if (state.isAir()) return;
        state.getBlock().playerWillDestroy(p.serverLevel(), pos, state, p);
        p.serverLevel().removeBlock(pos, false);
    }

    public void pressKey(int glfwKey) {
        if (client.screen != null) client.screen.keyPressed(glfwKey, 0, 0);
        else KeyMapping.click(glfwKey);
    }

    public GuiGraphics render() {
        GuiGraphics g = new GuiGraphics();
        if (client.player != null) NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), DeltaTracker.ZERO, new Camera(client.player.position())));
        if (client.screen != null) client.screen.render(g, -1, -1, 0f);
        return g;
    }

    public void stop() {
        client.setScreen(null);
        server.stopServer();
    }

    public List<CustomPacketPayload> sentTo(ServerPlayer p) { return sent.getOrDefault(p.getUUID(), List.of()); }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> void send(ServerPlayer to, CustomPacketPayload payload) {
        PayloadRegistrar.Registration<T> reg = (PayloadRegistrar.Registration<T>) PayloadRegistrar.HANDLERS.get(payload.type().id());
        if (reg == null || reg.toClient() != (to != null)) throw new IllegalStateException("No handler on that side for " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
        reg.codec().encode(buf, (T) payload);
        T copy = reg.codec().decode(buf);
        if (to != null) sent.computeIfAbsent(to.getUUID(), k -> new ArrayList<>()).add(copy);
        Player receiver = to == null ? host : to == host ? client.player : null;
        if (receiver != null) reg.handler().handle(copy, () -> receiver);
    }

    private void sync() {
        LocalPlayer local = client.player;
        if (local == null) return;
        Inventory from = host.getInventory(), to = local.getInventory();
        for (int i = 0; i < from.getContainerSize(); i++) if (!ItemStack.matches(from.getItem(i), to.getItem(i))) to.setItem(i, copy(from.getItem(i)));
        to.selected = from.selected;
        AbstractContainerMenu sm = host.containerMenu, cm = local.containerMenu;
        if (sm == host.inventoryMenu || sm.containerId != cm.containerId) return;
        for (int i = 0; i < Math.min(sm.slots.size(), cm.slots.size()); i++) {
            ItemStack s = sm.slots.get(i).getItem();
            if (!ItemStack.matches(s, cm.slots.get(i).getItem())) cm.slots.get(i).set(copy(s));
        }
        for (int i = 0; i < Math.min(sm.dataCount(), cm.dataCount()); i++) cm.setData(i, sm.getData(i));
    }

    private ItemStack copy(ItemStack s) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, s);
        return ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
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
