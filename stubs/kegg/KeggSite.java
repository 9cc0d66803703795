// Stand-in for the KEGG web site, which these machines cannot reach. It serves its data folder
// the way KeggParser and NodeNameRetrieval read the real site:
//   GET /kegg/...                                files under <data>/kegg: the overview page pathway.html, map and KO images
//   GET /kegg-bin/download?entry=E&format=kgml   <data>/kgml/E.kgml
//   GET /dbget-bin/www_bget?ENTRY                a page with the entry's names from <data>/names.txt
// What the data folder lacks answers 404. Start: java stubs/kegg/KeggSite.java <port> stubs/kegg
package kegg;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class KeggSite {

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.out.println("Usage: java stubs/kegg/KeggSite.java <port> <data folder>");
			return;
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("KEGG stand-in: http://localhost:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port, File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/kegg/", exchange -> {
			File file = new File(data, exchange.getRequestURI().getPath());
			send(exchange, read(file), file.getName().endsWith(".png") ? "image/png" : "text/html");
		});
		server.createContext("/kegg-bin/download", exchange -> {
			String entry = exchange.getRequestURI().getQuery().replaceAll(".*entry=([^&]*).*", "$1");
			send(exchange, read(new File(data, "kgml" + File.separator + entry + ".kgml")), "application/xml");
		});
		server.createContext("/dbget-bin/www_bget", exchange -> {
			send(exchange, namePage(data, exchange.getRequestURI().getQuery()), "text/html");
		});
		server.start();
		return server;
	}

	private static byte[] read(File file) throws IOException {
		return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}

	// NodeNameRetrieval takes the second <div> of the fourth <tbody>, and keeps the key when there is no <tbody>
	private static byte[] namePage(File data, String entry) throws IOException {
		StringBuilder page = new StringBuilder("<html><body>");
		for (String line : Files.readAllLines(new File(data, "names.txt").toPath())) {
			String[] cells = line.split("\t");
			if (cells[0].equals(entry)) {
				page.append(table("<td>DBGET</td>")).append(table("<td>" + entry + "</td>"));
				page.append(table("<th>Entry</th><td>" + entry + "</td>"));
				page.append(table("<th><div>Name</div></th><td><div>" + cells[1] + "</div></td>"));
			}
		}
		return page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String table(String row) {
		return "<table><tbody><tr>" + row + "</tr></tbody></table>";
	}

	private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}
}
