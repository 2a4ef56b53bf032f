/*
 * Draws and drives the cannon's panel from the synced menu: each frame reads the menu's state,
 * structure, schematic and progress fraction, and a button click goes back through press with the
 * menu's start or stop id. The running check decides both which button is drawn and which id a
 * click sends, so the picture and the action always agree. The schematic preview is cached and
 * rebuilt only when the menu hands back a different structure object. The info labels stack
 * downward from a fixed origin, and the name line is dropped when the schematic has none.
 */
package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.schematic.CannonMenu;
import dev.jalrofen.crashy.schematic.SchematicItem;
import dev.jalrofen.crashy.structure.CannonBlockEntity;
import dev.jalrofen.crashy.structure.StructureData;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.Nullable;

/**
 * The cannon's panel: a preview of the loaded schematic, its name and size, build progress,
 * a status line and the BUILD/STOP button.
 */
public class CannonScreen extends MachineScreen<CannonMenu> {

    private static final ResourceLocation TEXTURE = Crashy.id("textures/gui/cannon.png");

    /** The info text's left edge, top and wrap width, in GUI coordinates. */
    private static final int INFO_X = 74;
    private static final int INFO_Y = 22;
    private static final int INFO_WIDTH = 92;

    /**
     * Starts as EMPTY so the preview renderer has something to draw; previewSource records which
     * structure this preview was built from.
     */
    private StructureData preview = StructureData.EMPTY;
    /**
     * Null both at first and when no schematic is loaded, so a first frame without a structure
     * matches it and keeps the EMPTY preview without rebuilding.
     */
    @Nullable
    private StructureData previewSource;

    public CannonScreen(CannonMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, TEXTURE);
    }

    /** States 1-3: building, waiting for material, waiting for fuel. */
    private boolean running() {
        int state = menu.state();
        // Any other state, including done, unpinned and too far, counts as not running and shows
        // the build button instead.
        return state == CannonBlockEntity.STATE_RUNNING || state == CannonBlockEntity.STATE_NO_MATERIAL
                || state == CannonBlockEntity.STATE_NO_FUEL;
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // The BUILD/STOP button: 1 stops a running build, 0 starts one.
        if (button == 0 && overButton(CannonMenu.BUTTON_X, CannonMenu.BUTTON_Y, mx, my)) {
            // Running is checked first, so a click during a build always sends stop, even if the
            // structure is gone.
            if (running()) {
                press(CannonMenu.BUTTON_STOP);
                click();
                return true;
            }
            // Building needs a loaded schematic.
            if (menu.structure() != null) {
                press(CannonMenu.BUTTON_START);
                click();
                return true;
            }
        }
        // Other mouse buttons, clicks off the button, or a start click with no structure loaded
        // fall through to the parent handler.
        return super.mouseClicked(mx, my, button);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mx, int my) {
        super.renderBg(g, partialTick, mx, my);
        // STOP while running, otherwise the build button.
        if (running()) {
            drawStop(g, CannonMenu.BUTTON_X, CannonMenu.BUTTON_Y);
        } else {
            // The last argument enables the button only with a structure loaded, the same
            // condition mouseClicked checks before sending start.
            drawConfirm(g, CannonMenu.BUTTON_X, CannonMenu.BUTTON_Y, mx, my, menu.structure() != null);
        }
        drawProgress(g, CannonMenu.PROGRESS_X, CannonMenu.PROGRESS_Y,
                CannonMenu.PROGRESS_WIDTH, CannonMenu.PROGRESS_HEIGHT);
        // The preview is rebuilt only when the structure changes.
        StructureData current = menu.structure();
        // A reference comparison: a new StructureData object triggers a rebuild even when its
        // contents are equal, and a null structure maps to EMPTY without calling prepare.
        if (current != previewSource) {
            previewSource = current;
            preview = current == null ? StructureData.EMPTY : SchematicPreview.prepare(current);
        }
        // Drawn at screen coordinates, hence the leftPos and topPos offsets.
        SchematicPreview.render(g, preview, leftPos + PREVIEW_X, topPos + PREVIEW_Y, PREVIEW_SIZE);
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mx, int my) {
        super.renderLabels(g, mx, my);
        StructureData structure = menu.structure();
        if (structure == null) {
            g.drawWordWrap(font, Component.translatable("screen.crashy.cannon.empty"),
                    INFO_X, INFO_Y, INFO_WIDTH, TEXT_BAD);
            return;
        }
        // Lines advance 11 pixels each and 15 before the status; with a name the status starts at
        // 22 + 11 + 11 + 15 = 59, without one at 48.
        int y = INFO_Y;
        // Schematic name, clipped to the info width.
        String name = SchematicItem.name(menu.schematic());
        // A null name skips its line, so the size line moves up to INFO_Y.
        if (name != null) {
            g.drawString(font, fit(name, INFO_WIDTH), INFO_X, y, TEXT, false);
            y += 11;
        }
        Vec3i size = structure.dimensions();
        g.drawString(font, Component.translatable("screen.crashy.saver.size",
                size.getX(), size.getY(), size.getZ()), INFO_X, y, TEXT_DIM, false);
        y += 11;
        // The done count is estimated from the fraction: 0.25 of a 200-block structure shows 50 of
        // 200.
        g.drawString(font, Component.translatable("screen.crashy.cannon.done_of",
                Math.round(menu.progressFraction() * structure.size()), structure.size()),
                INFO_X, y, TEXT_DIM, false);
        y += 15;
        g.drawWordWrap(font, status(), INFO_X, y, INFO_WIDTH, statusColour());
    }

    private Component status() {
        // Any state value not listed here, including an unknown one, shows the ready text.
        String key = switch (menu.state()) {
            case CannonBlockEntity.STATE_RUNNING -> "screen.crashy.cannon.running";
            case CannonBlockEntity.STATE_NO_MATERIAL -> "screen.crashy.cannon.no_material";
            case CannonBlockEntity.STATE_NO_FUEL -> "screen.crashy.cannon.no_fuel";
            case CannonBlockEntity.STATE_DONE -> "screen.crashy.cannon.finished";
            case CannonBlockEntity.STATE_UNPINNED -> "screen.crashy.cannon.unpinned";
            case CannonBlockEntity.STATE_TOO_FAR -> "screen.crashy.cannon.too_far";
            default -> "screen.crashy.cannon.ready";
        };
        return Component.translatable(key);
    }

    private int statusColour() {
        // The colours group the same states as status(): good for building or done, warning for
        // missing input, bad for placement problems, dim otherwise.
        return switch (menu.state()) {
            case CannonBlockEntity.STATE_RUNNING, CannonBlockEntity.STATE_DONE -> TEXT_GOOD;
            case CannonBlockEntity.STATE_NO_MATERIAL, CannonBlockEntity.STATE_NO_FUEL -> TEXT_WARN;
            case CannonBlockEntity.STATE_UNPINNED, CannonBlockEntity.STATE_TOO_FAR -> TEXT_BAD;
            default -> TEXT_DIM;
        };
    }
}
