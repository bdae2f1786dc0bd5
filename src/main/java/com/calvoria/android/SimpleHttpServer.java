/*
 * Runs an HTTP server that relays every request to the configured ollehUrl, adding the stored
 * cookie when one exists, and copies back the upstream status and body.
 */
package com.calvoria.android;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import com.sun.net.httpserver.HttpServer;

/**
 * Relays each request's path and query to olleh TV with the cookie that the login kept.
 */
public class SimpleHttpServer {
	public void Start(int port){
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
			server.createContext("/", exchange -> {
				final Config config = Config.getInstance();
				HttpURLConnection conn = (HttpURLConnection)new URL(config.getString("ollehUrl")+exchange.getRequestURI()).openConnection();
				if (config.getString("ollehCookie")!=null)
					conn.setRequestProperty("Cookie", config.getString("ollehCookie"));
				final int code = conn.getResponseCode();
				// Status 400 and above is read from getErrorStream, which can be null when the
				// upstream sent no body, hence the null check below.
				InputStream in = code<400 ? conn.getInputStream() : conn.getErrorStream();
				// Length 0 selects chunked transfer, so the body length need not be known first.
				exchange.sendResponseHeaders(code, 0);
				if (in!=null)
					exchange.getResponseBody().write(in.readAllBytes());
				exchange.close();
			});
			server.start();
			System.out.println("Listening on port "+port);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
