/*
 * Fetches an entry page for a key with Jsoup and takes a gene name from a fixed place in the HTML.
 * A separate helper turns name lists into a compact form using ";" and "_".
 */
package dataProcess;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * retrieval the gene symbol from kegg http://www.kegg.jp/dbget-bin/www_bget?key
 */
public class NodeNameRetrieval {
	
	private static String keggUrl = "http://www.kegg.jp/dbget-bin/www_bget?";	// kegg接口网址
	
	/**
	 * The dbget path is appended, so siteURL should have no trailing slash.
	 */
	public static void setSiteURL(String siteURL) {
		keggUrl = siteURL + "/dbget-bin/www_bget?";
	}
	
	/**
	 * The key is appended to the URL without encoding.
	 */
	public static String getGeneName(String key) throws IOException {
		String url = keggUrl + key;
		Connection.Response response = Jsoup
								.connect(url)
								.timeout(1800000)
								.userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:26.0) Gecko/20100101 Firefox/26.0")
								.method(Connection.Method.GET)
								.execute();
		Document doc = response.parse();
		Elements items = doc.select("tbody");
		// Fewer than four tbody elements returns the key itself, so the caller gets the key back
		// instead of a name.
		if(items.size() < 4) {	// 防止网页抓取失败
			return key;
		}
		Element item = items.get(3);
		// Takes the text of the second div in the fourth tbody; a tbody with fewer than two divs
		// makes get(1) throw.
		return item.getElementsByTag("div").get(1).text();
	}
	
	public static String nameReplace(String target) {
		// Order matters: separators become ";" before the remaining spaces become "_", e.g. "A1,
		// B2; C3 D4" gives "A1;B2;C3_D4".
		return target.replace(", ", ";").replace("; ", ";").replace(" ", "_");
	}
	
}
