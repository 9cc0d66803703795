/*
 * Command-line driver for the analysis stage: it checks the argument count per command, finds the
 * setting file from root, directory and date, and builds a FileNavigator for one species. kegg
 * hands a KeggUrlPack to KeggParser, names appends a name for each new KGML entry to the name
 * table, kgi parses every KGML file with that table and saves one merged Kgi, and search loads the
 * saved Kgi and runs the per-key pipeline. kgi thus reads what names writes, and search reads what
 * kgi saves.
 */
package init;

import analysis.LayerCalculator;

import dataBean.FileNavigator;
import dataBean.Input;
import dataBean.KeggUrlPack;
import dataBean.Kgi;
import dataBean.Kgml;
import dataBean.NameTable;

import dataProcess.CrossNumOriented;
import dataProcess.FeedbackTrimer;
import dataProcess.InputProcess;
import dataProcess.KeggParser;
import dataProcess.KgiProcess;
import dataProcess.KgmlParser;
import dataProcess.MergeTrimer;
import dataProcess.MiniTrimer;
import dataProcess.NodeNameRetrieval;
import dataProcess.RelationRecovery;
import dataProcess.SettingProcess;

import fileIO.Reader;
import fileIO.Writer;

import search.dfsTreeSearch;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class AnalysisMain {

	public static void main(String[] args) throws IOException{
		String command = args.length > 4 ? args[4] : "";
		// Since && binds tighter than ||, allowed shapes are kegg or names with an optional site
		// URL (5 or 6 args), kgi with exactly 5, and search with a batch and an all-digit limit
		// (7); "search b1 3" passes, "search b1 x" prints usage.
		boolean valid = (command.equals("kegg") || command.equals("names")) && args.length <= 6
				|| command.equals("kgi") && args.length == 5
				|| command.equals("search") && args.length == 7 && args[6].matches("[0-9]+");
		if (!valid){
			System.out.println("Usage: AnalysisMain <root> <dir> <date> <species> <command> [args]");
			System.out.println("  commands: kegg [siteURL] | names [siteURL] | kgi | search <batch> <limit>");
			return;
		}
		File settingFile = InitializationMain.create(args[0], args[1], args[2]).getSettingFile();
		// Quits without output when the setting file does not exist.
		if (!settingFile.exists()) return;
		String species = args[3];
		SettingProcess sp = new SettingProcess(settingFile);
		FileNavigator fn = sp.analyze(sp.parse(), species);
		switch (command){
		case "kegg":
			// A single optional URL fills both fields of the pack; otherwise the default pack is
			// used.
			KeggUrlPack kup = args.length == 6 ? new KeggUrlPack(args[5], args[5]) : new KeggUrlPack();
			new KeggParser(kup, fn, species).execute();
			break;
		case "names":
			if (args.length == 6) NodeNameRetrieval.setSiteURL(args[5]);
			names(fn);
			break;
		case "kgi":
			kgi(fn);
			break;
		default:
			// Only search reaches here, as validation rejects every other command; an all-digit
			// limit beyond int range still makes parseInt throw.
			search(fn, args[5], Integer.parseInt(args[6]));
			break;
		}
	}

	// the KGML files that the user copied into Kegg_Pathway_Kgml/<species>
	private static File[] kgmlFiles(FileNavigator fn){
		File[] files = fn.getKgmlDir().listFiles(File::isFile);
		// Sorting fixes the order in which the KGML files are processed.
		Arrays.sort(files);
		return files;
	}

	// Name_Table.ed: one "entry name" line per entry
	private static NameTable readNames(FileNavigator fn) throws IOException{
		NameTable table = new NameTable();
		Reader r = new Reader(fn.getNameFile());
		String line;
		while ((line = r.readLine()) != null){
			// Splits at the first space only, so names may contain spaces; each line must contain
			// at least one space.
			String[] entry = line.split(" ", 2);
			table.addElement(entry[0], entry[1]);
		}
		r.close();
		return table;
	}

	private static void names(FileNavigator fn) throws IOException{
		NameTable table = readNames(fn);
		for (File kgml : kgmlFiles(fn)){
			for (String entry : new KgmlParser(kgml, table).parseEntry()){
				// Entries already in the table, whether loaded from the file or added earlier in
				// this loop, are skipped, so an entry shared by several files is looked up once.
				if (table.isInside(entry)) continue;
				String name = NodeNameRetrieval.nameReplace(NodeNameRetrieval.getGeneName(entry));
				table.addElement(entry, name);
				// The name file is opened and closed per entry, so each name is written right
				// after its lookup rather than at the end.
				Writer w = new Writer(fn.getNameFile());
				w.writeln(entry + " " + name);
				w.close();
			}
		}
	}

	private static void kgi(FileNavigator fn) throws IOException{
		NameTable table = readNames(fn);
		ArrayList<Kgml> kgmls = new ArrayList<Kgml>();
		for (File kgml : kgmlFiles(fn)){
			kgmls.add(new KgmlParser(kgml, table).parse());
		}
		// The merged Kgi is stored through the navigator, where search later loads it with
		// KgiProcess.read.
		KgiProcess.save(fn, new KgiProcess(kgmls).merge());
	}

	private static void search(FileNavigator fn, String batch, int limit) throws IOException{
		Kgi kgi = KgiProcess.read(fn);
		Input input = InputProcess.parse(fn.getSrcFile(batch));
		for (String key : input.getKeys()){
			// First drops keys the Kgi has no node for; the next loop then drops keys without a
			// loop file.
			if (!kgi.nodeContainsKey(key)) input.removeKey(key);
		}
		for (String key : input.getKeys()){
			if (fn.getLoopFile(key) == null) input.removeKey(key);
		}
		// The key file is written after filtering, so it lists exactly the keys processed below.
		InputProcess.write(fn.getKeyFile(batch), input.getKeys());
		for (String key : input.getKeys()){
			// A new searcher per key keeps search state from carrying over; the stages then run in
			// fixed order, each built with the same navigator and key: tree search, layers,
			// feedback, mini and merge trimming, relation recovery, crossing-number ordering.
			dfsTreeSearch dfs = new dfsTreeSearch(fn, kgi, limit);
			dfs.init(key);
			dfs.search();
			new LayerCalculator(fn, kgi, key).calculate(kgi.getNode(key), limit);
			new FeedbackTrimer(fn, key).execute();
			MiniTrimer mini = new MiniTrimer(fn, key);
			mini.save(mini.merge());
			MergeTrimer mt = new MergeTrimer(fn, key);
			mt.save(mt.merge());
			RelationRecovery rr = new RelationRecovery(fn, kgi, key);
			rr.execute();
			rr.merge();
			CrossNumOriented cno = new CrossNumOriented(fn, key);
			cno.execute(limit);
			cno.subseter();
		}
	}
}
