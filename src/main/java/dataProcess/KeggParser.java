package dataProcess;

import dataBean.FileNavigator;
import dataBean.KeggUrlPack;

import fileIO.Writer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * This class provides the service of parsing useful information from KEGG pathway site.
 * Specifically, it parses out all KGML files and pathway diagram images (map and KO images) 
 * of a certain species and saves them into the predefined directory.
 * 
 * 
 */
public class KeggParser {
	private String species;
	private KeggUrlPack kup;
	private FileNavigator fn;
	private String errorLogPath;
	
	/**
	 * These are indexes into patterns, and the switch below relies on this order.
	 */
	private static final int MAP_CLASS = 0, MAP_SUBCLASS = 1, MAP_TITLE_ID = 2;
	/**
	 * A digit after the dot tells a subclass heading ("1.2 Name") from a class heading ("1.
	 * Name"). The third pattern splits "text\thref": group 1 is the title, and group 3 is the id
	 * between the non-digits after map= and the first &. For example, "?map=abc00010&x" gives
	 * "00010".
	 */
	private static final Pattern patterns[] = new Pattern[]{
		Pattern.compile("(?is)([0-9]+\\.\\s[^<]+)"), Pattern.compile("(?is)([0-9]+\\.[0-9]+)(.)+"),
		Pattern.compile("(?is)(.*?)\t(.*?\\?map=[^0-9]+)(.*?)\\&")
	};
	
	public KeggParser(FileNavigator fn, String species) throws IOException {
		this.fn = fn;
		this.species = species;
		kup = new KeggUrlPack();
		// fn must already be set here, because generateFilePath reads the kegg directory from it.
		errorLogPath = generateFilePath("", "Error_Log", "txt");
		errorLogInit();
	}
	
	public KeggParser(KeggUrlPack kup, FileNavigator fn, String species) throws IOException {
		this.fn = fn;
		this.kup = kup;
		this.species = species;
		errorLogPath = generateFilePath("", "Error_Log", "txt");
		errorLogInit();
	}
	
	/**
	 * Every construction appends a timestamped header block to the log.
	 */
	private void errorLogInit() throws IOException {
		errorRecord("==============================");
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		errorRecord("Logging Time: " + dateFormat.format(date));
		errorRecord("==============================");
	}
	
	private void errorRecord(String msg) throws IOException {
		Writer w = new Writer(errorLogPath);
		w.writeln(msg);
		w.close();
	}
	
	public String getSpecies() {
		return species;
	}
	/**
	 * Only fn and species change here. errorLogPath keeps the directory chosen at construction.
	 */
	public void setSpecies(FileNavigator fn, String species) {
		this.fn = fn;
		this.species = species;
	}
	
	public String getOverviewURL() {
		return kup.getGenomeSiteURL() + kup.getOverviewUrlPath();
	}
	
	public String getKgmlURL(String id) {
		StringBuilder result = new StringBuilder();
		result.append(kup.getKeggSiteURL());
		result.append(kup.getKgmlUrlPath());
		result.append(KeggUrlPack.kgmlUrlParaEntry);
		result.append(species);
		result.append(id);
		result.append(KeggUrlPack.kgmlUrlParaFormat);
		return result.toString();
	}
	
	public String getImgURL(String id) {
		return generateImgURL(kup.getMapImgUrlPath(), id);
	}
	
	public String getKoImgURL(String id) {
		return generateImgURL(kup.getKoImgUrlPath(), id);
	}
	
	private String generateImgURL(String imgUrlPath, String id) {
		StringBuilder result = new StringBuilder();
		result.append(kup.getGenomeSiteURL());
		result.append(imgUrlPath);
		result.append(id);
		result.append(".");
		result.append(KeggUrlPack.imgFormat);
		return result.toString();
	}
	
	/**
	 * Execute the program, all pathway information would be downloaded into the local files 
	 * and the pathway id with corresponding name would be saved in the Pathway_List under kegg directory.
	 * @throws IOException if it is I/O error.
	 */
	public void execute() throws IOException {
		execute(true, true, true, false);
	}
	
	/**
	 * Execute the program and download the corresponding file types specified by the four 
	 * parameters, the pathway ids and names would also be saved in the Pathway_List.
	 * @param kgml Downloading the kgml files of specific pathways.
	 * @param mapImg Downloading the base images(map) of specific pathways.
	 * @param koImg Downloading the KO images of specific pathways.
	 * @param grouping Saving the result files into the corresponding file type directories individually 
	 * or grouping them in the particular arrangement.
	 * @throws IOException if it is I/O error.
	 */
	public void execute(boolean kgml, boolean mapImg, boolean koImg, boolean grouping) throws IOException {
		String mainClass = "";
		String subClass = "";
		String title = "";
		String mapId = "";
		Document doc = Jsoup.connect(getOverviewURL()).get();
		// Element order matters. mainClass and subClass carry over between elements, so each map
		// link is filed under the last headings seen before it.
		Elements elements = doc.body().select("a + h4, a + b, h4 + b, table + b, table a[href*=map]");
		// Filtered by the four relative nodes and the map links inside tables
		
		Writer w = new Writer(generateFilePath("", "Pathway_List", "txt"));
		// build the pathway list
		for (Element element : elements) {
			String href = element.attr("href");
			String text = element.text();
			String line = text + "\t" + href;
			// Every pattern is tried on every line. Headings carry an empty href, so only map
			// links can match the third pattern.
			for (int index = 0; index < patterns.length; index++) {
				Matcher extractor = patterns[index].matcher(line);
				while (extractor.find()) {
					switch (index) {
					case MAP_CLASS:
						// The heading patterns also capture the tab after the text, and trim
						// removes it.
						mainClass = extractor.group().trim();
						break;
					case MAP_SUBCLASS:
						subClass = extractor.group().trim();
						break;
					case MAP_TITLE_ID:
						title = replace(extractor.group(1));
						mapId = extractor.group(3);
						// Without grouping, files go to kegg/<class>/<subclass>/<title> under the
						// kegg directory, with KGML and KO images in its KO subfolder.
						String parent_non_grouping = "kegg" + File.separator + replace(mainClass) 
								+ File.separator + replace(subClass) + File.separator + title;
						String parent_koPath = parent_non_grouping + File.separator + "KO";
						
						if (kgml) {
							// save the pathway kgml version
							String kgmlURL = getKgmlURL(mapId), kgmlFilePath;
							if (grouping)
								kgmlFilePath = generateFilePath("kgml", species + mapId, KeggUrlPack.kgmlFormat);
							else 
								kgmlFilePath = generateFilePath(parent_koPath, species + mapId, KeggUrlPack.kgmlFormat);
							save(kgmlFilePath, parse(kgmlURL));
						}
						
						if (mapImg) {
							// save the pathway map image
							String mapImgURL = getImgURL(mapId), mapImgFilePath;
							if (grouping) 
								mapImgFilePath = generateFilePath("img", "map" + mapId, KeggUrlPack.imgFormat);
							else 
								mapImgFilePath = generateFilePath(parent_non_grouping, "map" + mapId, KeggUrlPack.imgFormat);
							save(mapImgFilePath, parse(mapImgURL));
						}
						
						if (koImg) {
							// save the ko-pathway map image
							String koImgURL = getKoImgURL(mapId), koImgFilePath;
							if (grouping)
								koImgFilePath = generateFilePath("KO_img", "ko" + mapId, KeggUrlPack.imgFormat);
							else
								koImgFilePath = generateFilePath(parent_koPath, "ko" + mapId, KeggUrlPack.imgFormat);
							save(koImgFilePath, parse(koImgURL));
						}

						// The id is listed even when its downloads failed. Failures are recorded
						// only in the error log.
						if (kgml || mapImg || koImg)
							w.writeln(mapId + " " + title);
						break;
					default:
						break;
					}
				}
			}
		}
		w.close();
	}
	
	private String generateFilePath(String dir, String file, String format) {
		// An empty dir puts the file directly in the kegg directory. Otherwise dir "img" and file
		// "map00010" give <kegg dir>/img/map00010.<format>.
		if (dir.isEmpty())
			return fn.getKeggDirPath() + File.separator + file + "." + format;
		else
			return fn.getKeggDirPath() + File.separator + dir + File.separator + file + "." + format;
	}
	
	private String replace(final String target) {
		// Colons are dropped and slashes become underscores so headings can serve as directory
		// names. Both characters are literal in these regexes.
		return target.replaceAll(":", "").replaceAll("/", "_");
	}
	
	/**
	 * Parse the desired information(files in byte) from the specific url, return null 
	 * if it cannot be downloaded.
	 * @param inputURL Input URL address as the input for parsing/downloading.
	 * @return byte[] Parsed information from this input URL address.
	 * @throws IOException if it is I/O error.
	 */
	public byte[] parse(String inputURL) throws IOException {
		try (InputStream in = new BufferedInputStream(new URL(inputURL).openStream())) {

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n = 0;
			while ((n = in.read(buf)) != -1)
			{
			    out.write(buf, 0, n);
			}
			out.close();
			byte[] response = out.toByteArray();
			// a single-byte response is treated as missing, throw FileNotFoundException
			if (response.length == 1) 
				throw new FileNotFoundException();
			return response;
		} catch (MalformedURLException e) {
			errorRecord("MalformedURLException: " + inputURL);
		} catch (IOException e) {
			errorRecord("IOException: " + inputURL);
		}
		return null;
	}
	
	/**
	 * Save the parsed data into a local file.
	 * @param filePath Original data would be saved into this pathname.
	 * @param data The data considered to be saved locally.
	 * @throws IOException if it is I/O error.
	 */
	private void save(String filePath, final byte[] data) throws IOException {
		try {
			// Null from parse, or a file that cannot be opened, is logged with the target path and
			// no file is written. Write errors propagate.
			if (data == null)
				throw new FileNotFoundException();
			new File(filePath).getParentFile().mkdirs();
			// Any existing file at this path is overwritten.
			FileOutputStream fos = new FileOutputStream(filePath);
			fos.write(data);
			fos.close();
		} catch (FileNotFoundException e) {
			errorRecord("FileNotFoundException: " + filePath);
		}
	}

}
