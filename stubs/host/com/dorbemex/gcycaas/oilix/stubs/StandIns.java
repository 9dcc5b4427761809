package com.dorbemex.gcycaas.oilix.stubs;

import android.content.Context;

import com.dorbemex.gcycaas.oilix.Session;

import java.io.IOException;

/**
 * Starts the Oilix server and camera stand-ins and points the app at them: its client reaches the
 * server, and the "camera" setting names the camera.
 */
public class StandIns {
    public final OilixServer server = new OilixServer();
    public final OilixCamera camera = new OilixCamera();

    public StandIns(Session session) throws IOException {
        server.start();
        camera.start();
        session.client = server.reach(session.client);
        session.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
                .putString("camera", camera.url()).commit();
    }

    public void stop() throws IOException {
        server.shutdown();
        camera.shutdown();
    }
}
