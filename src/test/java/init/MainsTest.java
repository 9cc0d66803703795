/*
 * Runs InitializationMain and AnalysisMain end to end under a temporary root, against a local HTTP
 * server that KeggSite.start serves from stubs/kegg, and checks the files each command writes.
 * AnalysisMain always gets root, project "proj", date 20261210 and species "sce", then the command
 * and its arguments. Most tests initialize first, and some copy two KGML files into the folder of
 * pathways to study. The commands are then chained in the order names, kgi, search, since each
 * reads what the one before wrote. One server serves the whole class: it starts once before all
 * tests and stops after them.
 */
package init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import kegg.KeggSite;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The jobs of ../shared/JOBS.md, run through the two mains against the KEGG stand-in.
class MainsTest {

	private static HttpServer site;
	private static String siteURL;

	@TempDir
	Path root;

	@BeforeAll
	static void startSite() throws IOException {
		// Port 0 lets the system pick a free port, and the port actually bound is read back to
		// build siteURL.
		site = KeggSite.start(0, new File("stubs/kegg"));
		siteURL = "http://localhost:" + site.getAddress().getPort();
	}

	@AfterAll
	static void stopSite() {
		site.stop(0);
	}

	/**
	 * Puts the fixed project arguments in front; e.g. analysis("search", "b1", "4") passes root,
	 * proj, 20261210, sce, search, b1, 4.
	 */
	private void analysis(String... command) throws IOException {
		String[] args = Stream.concat(Stream.of(root.toString(), "proj", "20261210", "sce"), Stream.of(command))
				.toArray(String[]::new);
		AnalysisMain.main(args);
	}

	private List<String> read(String file) throws IOException {
		// Paths are relative to the project folder root/proj.
		return Files.readAllLines(root.resolve("proj").resolve(file));
	}

	// a new project with the stand-in's KGML files copied where the user puts the ones to study
	private Path studied() throws IOException {
		// createDirectories also succeeds when the folder already exists, so the copy has a target
		// either way.
		InitializationMain.main(new String[] {root.toString(), "proj", "20261210"});
		Path kgml = Files.createDirectories(root.resolve("proj/Database/Kegg_Pathway_Kgml/sce"));
		for (String file : new String[] {"sce00010.kgml", "sce04011.kgml"}) {
			Files.copy(Path.of("stubs/kegg/kgml", file), kgml.resolve(file));
		}
		return root.resolve("proj");
	}

	@Test
	void initializationWritesTheSettingFile() throws IOException {
		InitializationMain.main(new String[] {root.toString(), "proj", "20261210"});
		List<String> setting = read("proj_20261210/init.stg");
		// The first three lines of init.stg give root, dir and date as quoted values ending in
		// ";". A later line builds kgin from the [kgi] entry.
		assertEquals(List.of("root=\"" + root + "\";", "dir=\"proj\";", "date=\"20261210\";"), setting.subList(0, 3));
		assertTrue(setting.contains("kgin=[kgi]+\"Kgml_Info.ki\";"));
	}

	@Test
	void analysisOpensTheProjectFoldersOfTheSpecies() throws IOException {
		InitializationMain.main(new String[] {root.toString(), "proj", "20261210"});
		analysis("kgi");
		for (String dir : new String[] {"Database/Kegg_Kgml_Source/sce", "Database/Kegg_Pathway_Kgml/sce",
				"Database/Kgml_Information/sce", "proj_20261210/Keyword", "proj_20261210/Report"}) {
			// The directory name is the failure message, so a failing run names the folder that is
			// missing.
			assertTrue(Files.isDirectory(root.resolve("proj").resolve(dir)), dir);
		}
	}

	@Test
	void analysisStopsOnAProjectNeverInitialized() throws IOException {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is captured to read the printed message, and it is restored in finally so
		// later tests print normally even if main throws.
		System.setOut(new PrintStream(out));
		try {
			analysis("kgi");
		} finally {
			System.setOut(console);
		}
		assertTrue(out.toString().contains("Please run InitializationMain first!"));
		try (Stream<Path> files = Files.walk(root)) {
			// No regular file anywhere under root shows that the stopped run wrote nothing, not
			// even a setting file.
			assertTrue(files.noneMatch(Files::isRegularFile));
		}
	}

	@Test
	void keggDownloadsThePathwaysIntoClassFolders() throws IOException {
		InitializationMain.main(new String[] {root.toString(), "proj", "20261210"});
		analysis("kegg", siteURL);
		String source = "Database/Kegg_Kgml_Source/sce/";
		assertEquals(List.of("00010 Glycolysis _ Gluconeogenesis", "00020 Citrate cycle (TCA cycle)",
				"04011 MAPK signaling pathway - yeast"), read(source + "Pathway_List.txt"));
		Path glycolysis = root.resolve("proj").resolve(source + "kegg/1. Metabolism/1.1 Carbohydrate metabolism/Glycolysis _ Gluconeogenesis");
		// Files.mismatch returns -1 only when the two files have identical content, so the saved
		// KGML equals the file the server sent.
		assertEquals(-1, Files.mismatch(glycolysis.resolve("KO/sce00010.kgml"), Path.of("stubs/kegg/kgml/sce00010.kgml")));
		assertTrue(Files.exists(glycolysis.resolve("map00010.png")));
		assertTrue(Files.exists(glycolysis.resolve("KO/ko00010.png")));
		assertTrue(Files.exists(root.resolve("proj").resolve(source
				+ "kegg/3. Environmental Information Processing/3.1 Signal transduction/MAPK signaling pathway - yeast/KO/sce04011.kgml")));
		// 00020 is still listed in Pathway_List.txt, but its KGML is missing on the server, so its
		// download request ends up in Error_Log.txt.
		assertTrue(String.join("\n", read(source + "Error_Log.txt")).contains("entry=sce00020&format=kgml"));
	}

	@Test
	void namesAddsTheEntriesThatTheTableLacks() throws IOException {
		Path table = Files.createDirectories(studied().resolve("Database/Entry_Data/sce")).resolve("Name_Table.ed");
		// The table is seeded with one entry before names runs.
		Files.writeString(table, "sce:YBL016W FUS3\n");
		analysis("names", siteURL);
		List<String> names = Files.readAllLines(table);
		// After names runs, the table has 19 lines, and the seeded sce:YBL016W entry still appears
		// exactly once.
		assertEquals(19, names.size());
		assertEquals(1, names.stream().filter(line -> line.startsWith("sce:YBL016W ")).count());
		assertTrue(names.contains("sce:YAL038W CDC19;PYK1"));
		assertTrue(names.contains("cpd:C00074 Phosphoenolpyruvate;Phosphoenolpyruvic_acid;PEP"));
		// This entry is written with its own id as its name.
		assertTrue(names.contains("path:sce00020 path:sce00020"));
	}

	@Test
	void kgiMergesTheStudiedPathways() throws IOException {
		studied();
		analysis("names", siteURL);
		analysis("kgi");
		List<String> kgi = read("Database/Kgml_Information/sce/Kgml_Info.ki");
		// Kgml_Info.ki has 7 lines. The first holds node JSON, and the second names both merged
		// pathways.
		assertEquals(7, kgi.size());
		assertTrue(kgi.get(0).contains("{\"id\":\"sce:YAL038W\",\"name\":\"CDC19;PYK1\",\"type\":\"gene\"}"));
		assertTrue(kgi.get(1).contains("path:sce00010") && kgi.get(1).contains("path:sce04011"));
	}

	@Test
	void searchWritesTheReportsOfEachKeyword() throws IOException {
		Path batch = Files.createDirectories(studied().resolve("proj_20261210/Keyword/sce/b1"));
		analysis("names", siteURL);
		analysis("kgi");
		// The keyword file is written only after kgi has built the network.
		Files.writeString(batch.resolve("All_Keyword.ak"), "sce:YBL016W sce:YXX000X sce:YAL038W cpd:C00074 sce:YDR103W\n");
		analysis("search", "b1", "4");
		// Of the five keywords, three remain in their original order, each followed by a space.
		// The unknown sce:YXX000X and the compound cpd:C00074 are left out.
		assertEquals("sce:YBL016W sce:YAL038W sce:YDR103W ", Files.readString(batch.resolve("Use_Keyword.uk")));

		// Reports for a keyword go to Report/sce/ under the id without its "sce:" prefix.
		String fus3 = "proj_20261210/Report/sce/YBL016W/";
		// Each node of the loop is printed as name(id), and the loop ends at the node it started
		// from.
		String loop = "FUS3;DAC2(sce:YBL016W)->STE7(sce:YDL159W)->FUS3;DAC2(sce:YBL016W)";
		assertEquals(List.of(loop + " path:sce04011:FUS3;DAC2->STE7->FUS3;DAC2"), read(fus3 + "Feedback_Loop.fl"));
		assertEquals(1, read(fus3 + "Place_Path.pph").size());
		List<String> layers = read(fus3 + "Layer_Information.li");
		// Layer_Information.li has four lines of JSON node arrays, and its second line holds STE7
		// and STE12.
		assertEquals(4, layers.size());
		assertEquals("[{\"id\":\"sce:YDL159W\",\"name\":\"STE7\",\"type\":\"gene\"},{\"id\":\"sce:YHR084W\",\"name\":\"STE12\",\"type\":\"gene\"}]", layers.get(1));
		// The trim, min and merge reports each start their line with the loop string.
		assertEquals(List.of(loop + " path:sce04011; 1"), read(fus3 + "Trim_Report.tr"));
		assertEquals(List.of(loop + " FUS3;DAC2(sce:YBL016W) 3 1"), read(fus3 + "Min_Report.mr"));
		assertEquals(List.of(loop + " path:sce04011; 1 1"), read(fus3 + "Merge_Report.mgr"));
		String relations = read(fus3 + "Relation_Report.rlr").get(0);
		// Relation_Report.rlr lists the types of the loop's relations in brackets, one group per
		// edge.
		assertTrue(relations.contains("Types:[ inhibition ]") && relations.contains("Types:[ activation, phosphorylation ]"));
		assertTrue(read(fus3 + "Relation_Loop.rlp").get(0).startsWith("FUS3;DAC2(sce:YBL016W)#--|#STE7(sce:YDL159W)#-->#+p#FUS3"));
		// The first line of R2.txt repeats the Min_Report.mr line.
		assertEquals(loop + " FUS3;DAC2(sce:YBL016W) 3 1", read(fus3 + "R2.txt").get(0));

		// CDC19's loop runs through both pathways; STE5's only loop is binding/association and is left out
		assertTrue(read("proj_20261210/Report/sce/YAL038W/Min_Report.mr").get(0).endsWith(" 3 2"));
		assertEquals(List.of(), read("proj_20261210/Report/sce/YDR103W/Feedback_Loop.fl"));
	}
}
