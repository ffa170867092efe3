/*
 * Stands in for the AI picture services the app calls (face landmarks, beauty/charm/smile
 * scores, face similarity, palm outline, Face++ merge face) and for the picture store: every
 * answer is computed from the pixels sent. A face is the region that stands out from the
 * picture's border colour; no region, no face.
 */
package standin.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Decodes and re-encodes pictures with ImageIO and works out face answers from luma (brightness)
 * values. faceBox takes the mean luma of the border pixels as the background, scans a grid for
 * pixels that differ from it by more than 24, and returns their bounding box; it returns null when
 * nothing differs or the box covers less than 1/25 of the picture. A caller needs a non-null box
 * from faceBox before calling dots, beauty, purity, smile, symmetry or similarity. Those methods
 * measure regions of the box through stats and round scores to one decimal within 0..100 through
 * clamp. merge blends a rescaled template into the user's picture, and generated draws a picture
 * from a name's hash.
 */
final class Pictures {
    private Pictures() {
    }

    static BufferedImage decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] encode(BufferedImage image, String format) {
        try {
            BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.createGraphics().drawImage(image, 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(rgb, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A picture made from a name (for addresses the store has no upload for: templates,
     * article and tarot pictures, past-life portraits): a two-colour background with an oval
     * "face", colours taken from the name's hash.
     */
    static BufferedImage generated(String name, int width, int height) {
        int hash = name.hashCode();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(40 + (hash & 0x3f), 40 + ((hash >> 6) & 0x3f), 60 + ((hash >> 12) & 0x3f)));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(180 + ((hash >> 18) & 0x3f), 140 + ((hash >> 24) & 0x3f), 120));
        g.fillOval(width / 4, height / 6, width / 2, height * 2 / 3);
        g.setColor(new Color(50, 40, 40));
        g.fillOval(width * 3 / 8, height * 2 / 5, width / 16, height / 24);
        g.fillOval(width * 9 / 16, height * 2 / 5, width / 16, height / 24);
        g.fillRect(width * 7 / 16, height * 5 / 8, width / 8, height / 40);
        g.dispose();
        return image;
    }

    static int luma(int rgb) {
        return (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
    }

    /** The part of the picture that differs from the border colour: {left, top, right, bottom}, or null. */
    static int[] faceBox(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        long sum = 0;
        int n = 0;
        for (int x = 0; x < w; x++) {
            sum += luma(image.getRGB(x, 0)) + luma(image.getRGB(x, h - 1));
            n += 2;
        }
        for (int y = 0; y < h; y++) {
            sum += luma(image.getRGB(0, y)) + luma(image.getRGB(w - 1, y));
            n += 2;
        }
        int border = (int) (sum / n);
        int step = Math.max(1, Math.min(w, h) / 64);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                if (Math.abs(luma(image.getRGB(x, y)) - border) > 24) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0 || (right - left) * (bottom - top) < w * h / 25) {
            return null;
        }
        return new int[]{left, top, right, bottom};
    }

    /** 68 landmarks laid over the face box, grouped as the app's FaceDotsInfo. */
    static JsonObject dots(int[] box) {
        double cx = (box[0] + box[2]) / 2.0;
        double cy = (box[1] + box[3]) / 2.0;
        double rx = (box[2] - box[0]) / 2.0;
        double ry = (box[3] - box[1]) / 2.0;
        JsonObject dots = new JsonObject();
        double[][] jaw = new double[17][];
        for (int i = 0; i < 17; i++) {
            double t = Math.PI * i / 16;
            jaw[i] = new double[]{cx - rx * Math.cos(t), cy + ry * 0.1 + ry * 0.9 * Math.sin(t)};
        }
        dots.add("jaw", xy(jaw));
        dots.add("leftEyebrow", xy(line(cx - rx * 0.75, cy - ry * 0.35, cx - rx * 0.15, cy - ry * 0.38, 5)));
        dots.add("rightEyebrow", xy(line(cx + rx * 0.15, cy - ry * 0.38, cx + rx * 0.75, cy - ry * 0.35, 5)));
        dots.add("nose", xy(line(cx, cy - ry * 0.25, cx, cy + ry * 0.2, 9)));
        dots.add("leftEye", xy(ring(cx - rx * 0.42, cy - ry * 0.18, rx * 0.18, ry * 0.06, 6)));
        dots.add("rightEye", xy(ring(cx + rx * 0.42, cy - ry * 0.18, rx * 0.18, ry * 0.06, 6)));
        dots.add("mouth", xy(ring(cx, cy + ry * 0.45, rx * 0.35, ry * 0.1, 20)));
        return dots;
    }

    private static double[][] line(double x0, double y0, double x1, double y1, int n) {
        double[][] points = new double[n][];
        for (int i = 0; i < n; i++) {
            points[i] = new double[]{x0 + (x1 - x0) * i / (n - 1), y0 + (y1 - y0) * i / (n - 1)};
        }
        return points;
    }

    private static double[][] ring(double cx, double cy, double rx, double ry, int n) {
        double[][] points = new double[n][];
        for (int i = 0; i < n; i++) {
            double t = 2 * Math.PI * i / n;
            points[i] = new double[]{cx + rx * Math.cos(t), cy + ry * Math.sin(t)};
        }
        return points;
    }

    static JsonObject xy(double[][] points) {
        JsonArray xs = new JsonArray();
        JsonArray ys = new JsonArray();
        for (double[] p : points) {
            xs.add((int) Math.round(p[0]));
            ys.add((int) Math.round(p[1]));
        }
        JsonObject o = new JsonObject();
        o.add("x", xs);
        o.add("y", ys);
        return o;
    }

    /** Mean and standard deviation of the brightness in a box. */
    static double[] stats(BufferedImage image, int left, int top, int right, int bottom) {
        double sum = 0, sq = 0;
        int n = 0;
        for (int y = Math.max(0, top); y <= Math.min(image.getHeight() - 1, bottom); y++) {
            for (int x = Math.max(0, left); x <= Math.min(image.getWidth() - 1, right); x++) {
                int l = luma(image.getRGB(x, y));
                sum += l;
                sq += l * l;
                n++;
            }
        }
        if (n == 0) {
            return new double[]{0, 0};
        }
        double mean = sum / n;
        return new double[]{mean, Math.sqrt(Math.max(0, sq / n - mean * mean))};
    }

    /** 1 when the face box is its own mirror image, lower the more its halves differ. */
    static double symmetry(BufferedImage image, int[] box) {
        double diff = 0;
        int n = 0;
        for (int y = box[1]; y <= box[3]; y += 2) {
            for (int x = box[0]; x <= (box[0] + box[2]) / 2; x += 2) {
                int mirror = box[2] - (x - box[0]);
                diff += Math.abs(luma(image.getRGB(x, y)) - luma(image.getRGB(mirror, y)));
                n++;
            }
        }
        return n == 0 ? 0 : 1 - diff / n / 255.0;
    }

    static float clamp(double v) {
        return (float) Math.max(0, Math.min(100, Math.round(v * 10) / 10.0));
    }

    /** Eye, mouth, nose, face type and total as the app's BeautyScore / Appearance. */
    static JsonObject beauty(BufferedImage image, int[] box) {
        int h = box[3] - box[1];
        double sym = symmetry(image, box);
        double[] eyes = stats(image, box[0], box[1] + h / 4, box[2], box[1] + h * 2 / 5);
        double[] mouth = stats(image, box[0] + (box[2] - box[0]) / 4, box[1] + h * 3 / 5, box[2] - (box[2] - box[0]) / 4, box[1] + h * 4 / 5);
        double[] nose = stats(image, (box[0] + box[2]) / 2 - 4, box[1] + h / 3, (box[0] + box[2]) / 2 + 4, box[1] + h * 3 / 5);
        JsonObject score = new JsonObject();
        float eye = clamp(40 + eyes[1] * 0.8);
        float mouthScore = clamp(40 + mouth[1] * 0.8);
        float noseScore = clamp(50 + sym * 30 + nose[1] * 0.2);
        double aspect = (box[3] - box[1]) / (double) Math.max(1, box[2] - box[0]);
        score.addProperty("eye", eye);
        score.addProperty("faceType", Math.max(1, Math.min(5, (int) Math.round(aspect * 3) - 1)));
        score.addProperty("mouth", mouthScore);
        score.addProperty("nose", noseScore);
        score.addProperty("total", clamp(sym * 40 + (eye + mouthScore + noseScore) / 5));
        return score;
    }

    /** Purity: high for an even, clear face, lower the more its brightness varies. */
    static float purity(BufferedImage image, int[] box) {
        double[] s = stats(image, box[0], box[1], box[2], box[3]);
        return clamp(100 - s[1] * 0.9 - Math.abs(s[0] - 150) * 0.1);
    }

    /** Smile 0..100: the mouth corners against the mouth's middle (raised corners are brighter rows). */
    static int smile(BufferedImage image, int[] box) {
        int w = box[2] - box[0];
        int h = box[3] - box[1];
        int y = box[1] + h * 7 / 10;
        double corners = (stats(image, box[0] + w / 5, y - h / 20, box[0] + w * 3 / 10, y)[0]
                + stats(image, box[2] - w * 3 / 10, y - h / 20, box[2] - w / 5, y)[0]) / 2;
        double middle = stats(image, box[0] + w * 2 / 5, y, box[2] - w * 2 / 5, y + h / 20)[0];
        return (int) Math.max(0, Math.min(100, 50 + (middle - corners) * 0.8));
    }

    /** Similarity 0..100 of two faces: correlation of their 16x16 brightness thumbnails. */
    static float similarity(BufferedImage a, int[] boxA, BufferedImage b, int[] boxB) {
        double[] ta = thumb(a, boxA);
        double[] tb = thumb(b, boxB);
        double ma = 0, mb = 0;
        for (int i = 0; i < ta.length; i++) {
            ma += ta[i];
            mb += tb[i];
        }
        ma /= ta.length;
        mb /= tb.length;
        double cov = 0, va = 0, vb = 0;
        for (int i = 0; i < ta.length; i++) {
            cov += (ta[i] - ma) * (tb[i] - mb);
            va += (ta[i] - ma) * (ta[i] - ma);
            vb += (tb[i] - mb) * (tb[i] - mb);
        }
        double corr = va == 0 || vb == 0 ? (va == vb ? 1 : 0) : cov / Math.sqrt(va * vb);
        return clamp(50 + 50 * corr);
    }

    private static double[] thumb(BufferedImage image, int[] box) {
        double[] t = new double[256];
        for (int j = 0; j < 16; j++) {
            for (int i = 0; i < 16; i++) {
                int x = box[0] + (box[2] - box[0]) * i / 15;
                int y = box[1] + (box[3] - box[1]) * j / 15;
                t[j * 16 + i] = luma(image.getRGB(x, y));
            }
        }
        return t;
    }

    static BufferedImage scaled(BufferedImage image, int width, int height) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return out;
    }

    /** The template blended over the user's picture, rate 0..100 parts template. */
    static BufferedImage merge(BufferedImage user, BufferedImage template, int rate) {
        BufferedImage t = scaled(template, user.getWidth(), user.getHeight());
        BufferedImage out = new BufferedImage(user.getWidth(), user.getHeight(), BufferedImage.TYPE_INT_RGB);
        double r = Math.max(0, Math.min(100, rate)) / 100.0;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int p = user.getRGB(x, y);
                int q = t.getRGB(x, y);
                int red = (int) (((p >> 16) & 0xff) * (1 - r) + ((q >> 16) & 0xff) * r);
                int green = (int) (((p >> 8) & 0xff) * (1 - r) + ((q >> 8) & 0xff) * r);
                int blue = (int) ((p & 0xff) * (1 - r) + (q & 0xff) * r);
                out.setRGB(x, y, (red << 16) | (green << 8) | blue);
            }
        }
        return out;
    }

    /** A run of points across the box (palm, lines, fingers), from (fx0, fy0) to (fx1, fy1) as fractions of it. */
    static JsonObject segment(int[] box, double fx0, double fy0, double fx1, double fy1, int n) {
        double w = box[2] - box[0];
        double h = box[3] - box[1];
        return xy(line(box[0] + w * fx0, box[1] + h * fy0, box[0] + w * fx1, box[1] + h * fy1, n));
    }
}
