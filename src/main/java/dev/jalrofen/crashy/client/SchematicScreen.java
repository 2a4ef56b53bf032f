/*
 * Shows the schematic held in one hand either as a spinning preview with its name, size and pin,
 * or as a scrolling material list comparing each needed item with what the player carries. Buttons
 * and the arrow and page keys change nothing locally; they send SchematicActionPayload actions to
 * the server and the screen re-reads the item. refresh runs from init and then every tick: it
 * rebuilds the sampled preview and material list only when the read StructureData object changes,
 * then recounts the inventory into carried. render and renderMaterials draw from those cached
 * fields.
 */
package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.network.SchematicActionPayload;
import dev.jalrofen.crashy.schematic.MaterialList;
import dev.jalrofen.crashy.schematic.SchematicAnchor;
import dev.jalrofen.crashy.schematic.SchematicItem;
import dev.jalrofen.crashy.structure.StructureData;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * What the schematic looks like, where it would land, and how much the builder needs to build it.
 *
 * <p>The materials view is reachable whatever the mode. Only creative players get the build
 * button, and in creative every material counts as available.
 */
@SuppressWarnings({"checkstyle:ClassFanOutComplexity", "checkstyle:ClassDataAbstractionCoupling"})
public class SchematicScreen extends Screen {

    // PREVIEW_SIZE is the square edge in GUI pixels that the model is fitted into; ROWS rows of
    // ROW_HEIGHT make the materials panel 108 pixels tall.
    private static final int PREVIEW_SIZE = 96;
    private static final int BUTTON_WIDTH = 80;
    private static final int BUTTON_HEIGHT = 20;
    private static final int GAP = 4;
    private static final int LIST_WIDTH = 216;
    private static final int ROW_HEIGHT = 18;
    private static final int ROWS = 6;

    // RGB text colours: GOOD and BAD mark whether the carried count meets the need, WARN the
    // unpinned and unobtainable notes.
    private static final int TEXT_DIM = 0x8A8F9C;
    private static final int TEXT_GOOD = 0x7FD98A;
    private static final int TEXT_BAD = 0xE07A6E;
    private static final int TEXT_WARN = 0xE0C070;

    // Fixed for the screen's life: the stack is always read from this hand, and every payload
    // names it.
    private final InteractionHand hand;
    /** The sampled structure the preview model is drawn from. */
    private StructureData preview = StructureData.EMPTY;
    // The object preview and materials were last built from, compared by identity in refresh; null
    // while the item holds no readable schematic.
    private @Nullable StructureData previewSource;
    private MaterialList materials = MaterialList.EMPTY;
    /** Parallel to {@link MaterialList#entries()}. */
    private int[] carried = new int[0];
    private boolean showingMaterials;
    // Index of the first material row shown, kept between 0 and the entry count minus ROWS, and
    // reset to 0 on a toggle or a rebuild.
    private int scroll;
    // Kept so toggleMaterials can relabel it; null until init runs.
    private @Nullable Button materialsButton;

    public SchematicScreen(InteractionHand hand) {
        super(Component.translatable("screen.crashy.schematic"));
        this.hand = hand;
    }

    // Falls back to ItemStack.EMPTY with no client or player, so callers pass the result straight
    // to SchematicItem.
    private ItemStack stack() {
        return minecraft != null && minecraft.player != null
                ? minecraft.player.getItemInHand(hand)
                : ItemStack.EMPTY;
    }

    private boolean creative() {
        return minecraft != null && minecraft.player != null && minecraft.player.isCreative();
    }

    @Override
    protected void init() {
        ItemStack stack = stack();
        SchematicAnchor anchor = SchematicItem.anchor(stack);
        boolean written = SchematicItem.read(stack) != null;
        // Two columns meet at the centre with a GAP between them; with width 320, x = 78, right =
        // 162 and full = 164, so a full-width button spans both columns exactly.
        int x = width / 2 - BUTTON_WIDTH - GAP / 2;
        int right = width / 2 + GAP / 2;
        int full = BUTTON_WIDTH * 2 + GAP;
        int y = height / 2 + 40;

        Button rotate = addRenderableWidget(Button
                .builder(Component.translatable("screen.crashy.schematic.rotate"),
                        btn -> send(SchematicActionPayload.of(SchematicActionPayload.ROTATE, hand,
                                new BlockPos(1, 0, 0))))
                .bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("screen.crashy.schematic.rotate.desc")))
                .build());
        // Rotate, unpin and build need a pin; unlike unpin and build, rotate keeps the screen
        // open.
        rotate.active = anchor != null;

        Button unpin = addRenderableWidget(Button
                .builder(Component.translatable("screen.crashy.schematic.unpin"), btn -> {
                    send(SchematicActionPayload.of(SchematicActionPayload.UNPIN, hand));
                    onClose();
                })
                .bounds(right, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .build());
        unpin.active = anchor != null;

        y += BUTTON_HEIGHT + GAP;
        // Only creative players get a build button, so the materials button is half width beside
        // it in creative and full width otherwise.
        boolean split = creative();
        materialsButton = addRenderableWidget(Button
                .builder(materialsLabel(), btn -> toggleMaterials())
                .bounds(x, y, split ? BUTTON_WIDTH : full, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("screen.crashy.schematic.materials.desc")))
                .build());
        // Without a written schematic there is no list to show.
        materialsButton.active = written;

        if (split) {
            Button build = addRenderableWidget(Button
                    .builder(Component.translatable("screen.crashy.schematic.build"), btn -> {
                        send(SchematicActionPayload.of(SchematicActionPayload.BUILD, hand));
                        onClose();
                    })
                    .bounds(right, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.translatable("screen.crashy.schematic.build.desc")))
                    .build());
            build.active = anchor != null;
        }

        y += BUTTON_HEIGHT + GAP;
        addRenderableWidget(Button
                .builder(Component.translatable("gui.done"), btn -> onClose())
                .bounds(x, y, full, BUTTON_HEIGHT)
                .build());

        // Without this call the first frame would draw the EMPTY defaults until the next tick.
        refresh();
    }

    private Component materialsLabel() {
        // The label names what pressing it will do.
        return Component.translatable(showingMaterials
                ? "screen.crashy.schematic.preview"
                : "screen.crashy.schematic.materials");
    }

    private void toggleMaterials() {
        showingMaterials = !showingMaterials;
        // Switching views never opens partway down the list.
        scroll = 0;
        if (materialsButton != null) {
            materialsButton.setMessage(materialsLabel());
        }
    }

    private void send(SchematicActionPayload payload) {
        PacketDistributor.sendToServer(payload);
    }

    @Override
    public void tick() {
        super.tick();
        refresh();
    }

    // Rebuilding only on a new object keeps the per-tick cost to the inventory count while the
    // schematic is unchanged.
    private void refresh() {
        StructureData current = SchematicItem.read(stack());
        // Identity, not value: a different read object means the preview and the material list
        // both need to be rebuilt.
        if (current != previewSource) {
            previewSource = current;
            preview = current == null ? StructureData.EMPTY : SchematicPreview.prepare(current);
            materials = current == null ? MaterialList.EMPTY : MaterialList.of(current);
            // Sized to the new list so rows index it directly; entries stay zero until counted
            // below.
            carried = new int[materials.entries().size()];
            scroll = 0;
        }

        LocalPlayer player = minecraft == null ? null : minecraft.player;
        // With no player the counts keep their old values, or zeros right after a rebuild.
        if (player == null) {
            return;
        }
        for (int i = 0; i < carried.length; i++) {
            carried[i] = count(player, i, materials);
        }
    }

    // Sums the stack sizes of every inventory slot holding the entry's item; stacks of 64 and 10
    // cobblestone give 74.
    private static int count(LocalPlayer player, int index, MaterialList materials) {
        Item item = materials.entries().get(index).item();
        int total = 0;
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.is(item)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The arrow keys move the pin one block along x and z, page up and down along y.
        BlockPos step = switch (keyCode) {
            case GLFW.GLFW_KEY_LEFT -> new BlockPos(-1, 0, 0);
            case GLFW.GLFW_KEY_RIGHT -> new BlockPos(1, 0, 0);
            case GLFW.GLFW_KEY_UP -> new BlockPos(0, 0, -1);
            case GLFW.GLFW_KEY_DOWN -> new BlockPos(0, 0, 1);
            case GLFW.GLFW_KEY_PAGE_UP -> new BlockPos(0, 1, 0);
            case GLFW.GLFW_KEY_PAGE_DOWN -> new BlockPos(0, -1, 0);
            default -> null;
        };
        if (step == null) {
            return super.keyPressed(keyCode, scanCode, modifiers);
        }
        send(SchematicActionPayload.of(SchematicActionPayload.MOVE, hand, step));
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Only the materials view scrolls; other scrolls pass through to Screen.
        if (!showingMaterials || scrollY == 0) {
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }
        int most = Math.max(0, materials.entries().size() - ROWS);
        // Only the sign of scrollY is used, so each event moves one row; with 10 entries, most is
        // 4, and scrolling up (positive scrollY) lowers scroll towards 0.
        scroll = Mth.clamp(scroll - (int) Math.signum(scrollY), 0, most);
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);

        ItemStack stack = stack();
        // Read again rather than taken from previewSource, so an item that has lost its schematic
        // shows the blank message at once, before the next refresh.
        StructureData data = SchematicItem.read(stack);
        int centre = width / 2;

        graphics.drawCenteredString(font, title, centre, 16, 0xFFFFFF);

        if (data == null) {
            graphics.drawCenteredString(font, Component.translatable("screen.crashy.schematic.blank"),
                    centre, 40, TEXT_BAD);
            return;
        }

        // The preview fills top to top + 96; the text lines below it step 11 pixels each.
        int top = height / 2 - 70;
        if (showingMaterials) {
            renderMaterials(graphics, mouseX, mouseY, centre, top);
            return;
        }

        // The model comes from the sampled shell, while the summary below counts the full
        // structure's data.size().
        SchematicPreview.render(graphics, preview, centre - PREVIEW_SIZE / 2, top, PREVIEW_SIZE);

        int y = top + PREVIEW_SIZE + 6;
        String name = SchematicItem.name(stack);
        if (name != null) {
            graphics.drawCenteredString(font, name, centre, y, 0xFFFFFF);
            y += 11;
        }

        Vec3i size = data.dimensions();
        graphics.drawCenteredString(font,
                Component.translatable("screen.crashy.schematic.summary",
                        data.size(), size.getX(), size.getY(), size.getZ()),
                centre, y, TEXT_DIM);
        y += 11;

        SchematicAnchor anchor = SchematicItem.anchor(stack);
        if (anchor == null) {
            graphics.drawCenteredString(font,
                    Component.translatable("screen.crashy.schematic.unpinned_hint"),
                    centre, y, TEXT_WARN);
        } else {
            // rotation() times 90 shows the turn in degrees, so 3 reads as 270.
            graphics.drawCenteredString(font,
                    Component.translatable("screen.crashy.schematic.at",
                            anchor.pos().getX(), anchor.pos().getY(), anchor.pos().getZ(),
                            anchor.rotation() * 90),
                    centre, y, TEXT_GOOD);
        }
    }

    // Draws at most ROWS rows from scroll onwards over a translucent backdrop, then a total line
    // and one note, then the hovered item's tooltip last so it sits above every row.
    private void renderMaterials(GuiGraphics graphics, int mouseX, int mouseY, int centre, int top) {
        List<MaterialList.Entry> rows = materials.entries();
        int left = centre - LIST_WIDTH / 2;

        graphics.fill(left - 2, top - 2, left + LIST_WIDTH + 2, top + ROWS * ROW_HEIGHT + 2, 0x60000000);

        ItemStack hovered = ItemStack.EMPTY;
        for (int row = 0; row < ROWS && scroll + row < rows.size(); row++) {
            int index = scroll + row;
            MaterialList.Entry entry = rows.get(index);
            int y = top + row * ROW_HEIGHT;
            // Guards against carried being shorter than the list; a missing count reads as 0.
            int have = index < carried.length ? carried[index] : 0;
            // In creative every row counts as enough, whatever the player carries.
            boolean enough = creative() || have >= entry.needed();

            ItemStack icon = new ItemStack(entry.item());
            graphics.renderItem(icon, left + 2, y + 1);
            graphics.drawString(font,
                    font.plainSubstrByWidth(icon.getHoverName().getString(), 126),
                    left + 22, y + 5, enough ? 0xFFFFFF : TEXT_DIM, false);

            String tally = have + " / " + entry.needed();
            graphics.drawString(font, tally,
                    left + LIST_WIDTH - 4 - font.width(tally), y + 5,
                    enough ? TEXT_GOOD : TEXT_BAD, false);

            // Only the row under the cursor sets hovered; the rows tile the panel without overlap,
            // so at most one matches.
            if (mouseX >= left && mouseX < left + LIST_WIDTH
                    && mouseY >= y && mouseY < y + ROW_HEIGHT) {
                hovered = icon;
            }
        }

        int y = top + ROWS * ROW_HEIGHT + 8;
        graphics.drawCenteredString(font,
                Component.translatable("screen.crashy.schematic.materials.total",
                        materials.total(), rows.size()),
                centre, y, TEXT_DIM);
        y += 11;
        // The unobtainable warning takes the line the scroll hint would use, so the two never show
        // together.
        if (materials.unobtainable() > 0) {
            graphics.drawCenteredString(font,
                    Component.translatable("screen.crashy.schematic.materials.unobtainable",
                            materials.unobtainable()),
                    centre, y, TEXT_WARN);
        } else if (rows.size() > ROWS) {
            graphics.drawCenteredString(font,
                    Component.translatable("screen.crashy.schematic.materials.scroll"),
                    centre, y, TEXT_DIM);
        }

        if (!hovered.isEmpty()) {
            graphics.renderTooltip(font, hovered, mouseX, mouseY);
        }
    }

    // The game keeps running while the screen is open, so tick keeps refreshing the preview and
    // counts.
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
