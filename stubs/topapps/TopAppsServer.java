// Stand-in for the app's top-apps server (api.example, not reachable from here): a small working
// replacement. It answers GET /api/test.getAppsInfo (DroolApi.getAppsListInfo; the query is
// ignored) with the JSON of a data file, and 404 for any other request.
// Run: java stubs/topapps/TopAppsServer.java PORT FILE   (e.g. FILE = stubs/topapps/top_apps.json)
// The app reaches it with -Ddrool.api.url=http://127.0.0.1:PORT
package topapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class TopAppsServer {

    private static final String APPS_PATH = "/api/test.getAppsInfo";

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/topapps/TopAppsServer.java PORT FILE");
            System.exit(2);
        }
        final byte[] apps = Files.readAllBytes(Paths.get(args[1]));
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean found = "GET".equals(exchange.getRequestMethod())
                        && APPS_PATH.equals(exchange.getRequestURI().getPath());
                byte[] body = found ? apps : "not found".getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type",
                        found ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(found ? 200 : 404, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.out.println("TopAppsServer on port " + server.getAddress().getPort());
    }
}
