/*
 * Stand-in for the app's geolocation function (https://functions.example/geolocation, the maker's
 * server), which can't be had here. It serves HTTP on this machine and answers every request with
 * the fix that whoever starts it hands it, in the JSON fields the app reads: "cityLatLong"
 * ("lat,long") and "countryCode". The system property "geolocation.url" points the app at url().
 */
package example.functions;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** The geolocation function, answering with one fix. */
public final class GeolocationFunction {
    private final HttpServer server;

    /** Starts serving, on a free port of this machine, the city at cityLatLong in countryCode. */
    public GeolocationFunction(String cityLatLong, String countryCode) throws IOException {
        byte[] body = ("{\"cityLatLong\":" + JSONObject.quote(cityLatLong) + ",\"countryCode\":" + JSONObject.quote(countryCode) + "}").getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/geolocation", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/geolocation";
    }

    public void stop() {
        server.stop(0);
    }
}
