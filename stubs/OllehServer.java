// Stand-in for olleh TV's sign-in server, for tries and tests: java stubs/OllehServer.java PORT ID PW
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.UUID;

import com.sun.net.httpserver.HttpServer;

public class OllehServer {
	static String session;

	public static void main(String[] args) throws Exception {
		final String form = "ID="+URLEncoder.encode(args[1], "UTF-8")+"&PW="+URLEncoder.encode(args[2], "UTF-8");
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String body = "";
			int code = 401;
			if (exchange.getRequestURI().getPath().equals("/login")){
				if (new String(exchange.getRequestBody().readAllBytes()).equals(form)){
					session = "SID="+UUID.randomUUID();
					exchange.getResponseHeaders().add("Set-Cookie", session);
					code = 200;
				}
			}else if (session!=null&&session.equals(exchange.getRequestHeaders().getFirst("Cookie"))){
				body = args[1]+" "+exchange.getRequestURI();
				code = 200;
			}
			exchange.sendResponseHeaders(code, 0);
			exchange.getResponseBody().write(body.getBytes());
			exchange.close();
		});
		server.start();
		System.out.println("olleh stand-in listens on "+args[0]);
	}
}
