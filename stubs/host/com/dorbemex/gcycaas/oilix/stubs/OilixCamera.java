package com.dorbemex.gcycaas.oilix.stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the Oilix Wi-Fi camera, a device that can't be had here: HTTP on a loopback port.
 * GET /stat answers while it runs; GET /capture returns a JPEG it renders, an oil sample that
 * darkens with each shot.
 */
public class OilixCamera {
    private final MockWebServer server = new MockWebServer();
    private int shots;

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/stat": return new MockResponse().setBody("{\"status\":0}");
                    case "/capture": return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(capture());
                    default: return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The camera's base URL, for the app's "camera" setting. */
    public String url() {
        return "http://" + server.getHostName() + ":" + server.getPort();
    }

    private synchronized Buffer capture() {
        int shade = Math.max(30, 230 - 70 * shots++);
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 320, 240);
        graphics.setColor(new Color(shade, shade * 3 / 4, shade / 3));
        graphics.fillOval(40, 20, 240, 200);
        graphics.dispose();
        Buffer jpeg = new Buffer();
        try {
            ImageIO.write(image, "jpg", jpeg.outputStream());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return jpeg;
    }
}
