// Stand-in for Minecraft's GUI renderer: paints on a BufferedImage, so a frame can be saved as a PNG.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
    private static final java.awt.Font PLAIN = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10), BOLD = PLAIN.deriveFont(java.awt.Font.BOLD);
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();

    /** Paints GUI pixels of the given size on the image. */
    public GuiGraphics(BufferedImage image, int scale) {
        g = image.createGraphics();
        g.scale(scale, scale);
    }

    public PoseStack pose() { return pose; }
    public void flush() {}
    /**
     * Only alpha is applied here. Minecraft also multiplies red, green and blue into what is drawn
     * after this call.
     */
    public void setColor(float red, float green, float blue, float alpha) { g.setComposite(AlphaComposite.SrcOver.derive(alpha)); }
    public void enableScissor(int x1, int y1, int x2, int y2) { g.setClip(x1, y1, x2 - x1, y2 - y1); }
    public void disableScissor() { g.setClip(null); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage image = TEXTURES.computeIfAbsent(texture, t -> {
            try (InputStream in = GuiGraphics.class.getResourceAsStream("/assets/" + t.namespace() + "/" + t.path())) {
                return ImageIO.read(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // textureWidth and textureHeight are ignored, so u and v match Minecraft only when the
        // image file has exactly that size.
        g.drawImage(image, x, y, x + width, y + height, (int) u, (int) v, (int) u + width, (int) v + height, null);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        g.setColor(new Color(color, true));
        g.setFont(text.bold() ? BOLD : PLAIN);
        // The shadow flag is ignored here, while Minecraft draws a shadow under the text when it
        // is true.
        g.drawString(text.text(), x, y + 8);
        return x + font.width(text.text());
    }
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) { return drawString(font, new FormattedCharSequence(text, false), x, y, color, shadow); }
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text.getString(), x, y, color, shadow); }
    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color, true); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }
}
