// Stand-in for the spot-the-difference level server (a game's server, not rebuilt here). It makes
// each level from its id: a base picture and a few difference patches, all plain shapes drawn on
// request. Run: java stubs/server/levelserver/LevelServer.java 8080
package levelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

public class LevelServer {

    static final int FIRST = 200;
    static final int LAST = 2000;
    public static final int WIDTH = 400;
    static final int HEIGHT = 200;
    static final int COLUMNS = 5;
    static final int ROWS = 2;

    /** One picture of a level: the base (index 0) or a patch, with its centre and size. */
    public static class Picture {
        final String layer;
        public final int x;
        public final int y;
        final int width;
        final int height;
        final Color color;
        final boolean round;

        Picture(String layer, int x, int y, int width, int height, Color color, boolean round) {
            this.layer = layer;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.color = color;
            this.round = round;
        }
    }

    /** The level's pictures: the base, then 3 to 5 patches, each in its own cell of a 5x2 grid. */
    public static List<Picture> level(int id) {
        Random random = new Random(id);
        List<Picture> pictures = new ArrayList<>();
        pictures.add(new Picture("standart", WIDTH / 2, -HEIGHT / 2, WIDTH, HEIGHT,
                Color.getHSBColor(random.nextFloat(), 0.25f, 0.95f), false));
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < COLUMNS * ROWS; i++) {
            cells.add(i);
        }
        Collections.shuffle(cells, random);
        int cellWidth = WIDTH / COLUMNS;
        int cellHeight = HEIGHT / ROWS;
        int count = 3 + id % 3;
        for (int i = 0; i < count; i++) {
            int cell = cells.get(i);
            int size = 30 + random.nextInt(21);
            int x = cell % COLUMNS * cellWidth + cellWidth / 2;
            int y = cell / COLUMNS * cellHeight + cellHeight / 2;
            pictures.add(new Picture(random.nextBoolean() ? "LayerAMiddle" : "LayerBMiddle", x, -y,
                    size, size, Color.getHSBColor(random.nextFloat(), 0.9f, 0.6f),
                    random.nextBoolean()));
        }
        return pictures;
    }

    static byte[] png(Picture picture, Random decoration) throws IOException {
        BufferedImage image = new BufferedImage(picture.width, picture.height,
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(picture.color);
        if (picture.round) {
            g.fillOval(0, 0, picture.width, picture.height);
        } else {
            g.fillRect(0, 0, picture.width, picture.height);
        }
        if (decoration != null) {
            // The base picture gets a few pale stripes so both halves look like one scene.
            for (int i = 0; i < 6; i++) {
                g.setColor(Color.getHSBColor(decoration.nextFloat(), 0.15f, 1f));
                g.fillRect(decoration.nextInt(picture.width), 0, 8, picture.height);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String levelJson(int id, String host) {
        if (id < FIRST || id > LAST) {
            return "{\"code\":404,\"message\":\"关卡" + id + "不存在\",\"data\":null}";
        }
        StringBuilder content = new StringBuilder();
        List<Picture> pictures = level(id);
        for (int i = 0; i < pictures.size(); i++) {
            Picture p = pictures.get(i);
            content.append(i == 0 ? "" : ",").append("{\"name\":\"http://").append(host)
                    .append("/pic/").append(id).append('/').append(i).append(".png?v=1\",")
                    .append("\"layer\":\"").append(p.layer).append("\",\"x\":").append(p.x)
                    .append(",\"y\":").append(p.y).append(",\"width\":").append(p.width)
                    .append(",\"height\":").append(p.height).append('}');
        }
        return "{\"code\":200,\"message\":\"ok\",\"data\":{\"content\":[" + content + "]}}";
    }

    static void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        byte[] body;
        String type;
        int status = 200;
        try {
            if (parts.length == 3 && parts[1].equals("level")) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                body = levelJson(Integer.parseInt(parts[2]), host).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (parts.length == 4 && parts[1].equals("pic")) {
                int id = Integer.parseInt(parts[2]);
                int index = Integer.parseInt(parts[3].replace(".png", ""));
                body = png(level(id).get(index), index == 0 ? new Random(id) : null);
                type = "image/png";
            } else {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server on this machine; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", LevelServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Level server on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
