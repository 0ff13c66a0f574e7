// Stand-in for Minecraft's DrawContext: loads each texture from assets/<ns>/... and prints what it
// draws where.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class class_332 {
    /**
     * Only loads the image and prints; nothing is drawn, and u, v and texture size go unused.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("assets/" + texture.method_12836() + "/" + texture.method_12832())) {
            BufferedImage image = ImageIO.read(in);
            System.out.println("Draw " + texture + " (" + image.getWidth() + "x" + image.getHeight() + " image) at " + x + "," + y + " size " + width + "x" + height);
        } catch (Exception e) {
            System.out.println("Texture missing: " + texture);
        }
    }

    public void method_51427(class_1799 stack, int x, int y) {
        System.out.println("Item " + stack + " at " + x + "," + y);
    }

    public void method_51446(class_1799 stack, int x, int y) {
        System.out.println("Tooltip " + stack);
    }
}
