package stub.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Stands in for the image files of the app's server: banner and device pictures as plain solid
 * PNGs, and the captcha picture with its digits drawn as seven-segment bars (no fonts needed).
 */
final class Png {
    /** Segments a-g of each digit: top, top right, bottom right, bottom, bottom left, top left, middle. */
    private static final String[] SEGMENTS = {
            "abcdef", "bc", "abged", "abgcd", "fgbc", "afgcd", "afgedc", "abc", "abcdefg", "abcdfg"};

    private Png() {
    }

    static byte[] solid(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, width, height, rgb);
        return encode(image);
    }

    static byte[] captcha(String digits) {
        int w = 24, h = 40, gap = 8, pad = 10;
        BufferedImage image = new BufferedImage(pad * 2 + digits.length() * (w + gap) - gap, h + pad * 2,
                BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, image.getWidth(), image.getHeight(), 0xFFF3E0);
        for (int i = 0; i < digits.length(); i++) {
            int x = pad + i * (w + gap), y = pad, t = 4, half = h / 2;
            for (char s : SEGMENTS[digits.charAt(i) - '0'].toCharArray()) {
                switch (s) {
                    case 'a': fill(image, x, y, w, t, 0x1A237E); break;
                    case 'b': fill(image, x + w - t, y, t, half, 0x1A237E); break;
                    case 'c': fill(image, x + w - t, y + half, t, half, 0x1A237E); break;
                    case 'd': fill(image, x, y + h - t, w, t, 0x1A237E); break;
                    case 'e': fill(image, x, y + half, t, half, 0x1A237E); break;
                    case 'f': fill(image, x, y, t, half, 0x1A237E); break;
                    default: fill(image, x, y + half - t / 2, w, t, 0x1A237E); break;
                }
            }
        }
        return encode(image);
    }

    private static void fill(BufferedImage image, int x, int y, int w, int h, int rgb) {
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                image.setRGB(i, j, rgb);
            }
        }
    }

    private static byte[] encode(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
