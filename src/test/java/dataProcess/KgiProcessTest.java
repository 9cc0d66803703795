/*
 * Tests KgiProcess on sce00010.kgml and sce04011.kgml parsed by KgmlParser. The tests merge them
 * into one Kgi, save that network through a project's FileNavigator and read it back, and check
 * which edges the merge draws from KEGG relations and reactions. Edges are compared as sorted
 * "from->to" id strings, so a network read back from file is checked by value rather than by Node
 * identity or iteration order.
 */
package dataProcess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dataBean.FileNavigator;
import dataBean.Kgi;
import dataBean.Kgml;
import dataBean.NameTable;
import dataBean.Node;

import init.Initialization;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KgiProcessTest {

	@TempDir
	Path root;

	/**
	 * Merges the two pathways with an empty name table.
	 */
	private static Kgi merge() throws IOException {
		return merge(new NameTable());
	}

	/**
	 * Both files are parsed with the same NameTable, so a name added to it beforehand reaches the
	 * nodes of both pathways.
	 */
	private static Kgi merge(NameTable names) throws IOException {
		ArrayList<Kgml> kgmls = new ArrayList<>();
		for (String file : new String[] {"sce00010.kgml", "sce04011.kgml"}) {
			kgmls.add(new KgmlParser(new File("stubs/kegg/kgml", file), names).parse());
		}
		return new KgiProcess(kgmls).merge();
	}

	/**
	 * Builds a project under the temporary root with date 20261210 and species sce.
	 * settingInitialize must run before SettingProcess is made from the setting file it writes.
	 */
	private FileNavigator navigator() throws IOException {
		Initialization init = new Initialization(root.toString(), "proj", "20261210");
		init.settingInitialize();
		SettingProcess sp = new SettingProcess(init.getSettingFile());
		return sp.analyze(sp.parse(), "sce");
	}

	/**
	 * Each edge becomes a string of two ids, e.g. "cpd:C00074->sce:YBL016W". The TreeSet makes the
	 * comparison independent of the order of keys and targets.
	 */
	private static Set<String> edges(Kgi kgi) {
		Set<String> result = new TreeSet<>();
		for (Node from : kgi.getEdgeKeys()) {
			for (Node to : kgi.getEdge(from)) {
				result.add(from.getId() + "->" + to.getId());
			}
		}
		return result;
	}

	@Test
	void savedNetworkReadsBackWithTheSameEdges() throws IOException {
		Kgi kgi = merge();
		FileNavigator fn = navigator();
		// Saving and reading through the same navigator makes read find the file that save wrote.
		KgiProcess.save(fn, kgi);
		Kgi read = KgiProcess.read(fn);
		assertEquals(edges(kgi), edges(read));
		// Relation keys are compared as well, since equal edges alone would not show relations
		// lost on the way through the file.
		assertEquals(kgi.getRelationKeys(), read.getRelationKeys());
	}

	@Test
	void namesWithSpacesReadBack() throws IOException {
		// a name written by hand into Name_Table.ed
		NameTable names = new NameTable();
		// A name containing spaces tests that save and read keep it whole rather than splitting it
		// at the blanks.
		names.addElement("sce:YAL038W", "pyruvate kinase 1");
		Kgi kgi = merge(names);
		FileNavigator fn = navigator();
		KgiProcess.save(fn, kgi);
		Kgi read = KgiProcess.read(fn);
		assertEquals(edges(kgi), edges(read));
		for (Node from : read.getEdgeKeys()) {
			// Only the node with this id is checked for its name, wherever it appears as the
			// source of an edge.
			if (from.getId().equals("sce:YAL038W")) assertEquals("pyruvate kinase 1", from.getName());
		}
	}

	@Test
	void edgesFollowKeggRelationsAndReactions() throws IOException {
		Set<String> edges = edges(merge());
		// a reversible reaction runs both ways, an irreversible one from substrate to product only
		assertTrue(edges.containsAll(List.of("cpd:C00631->sce:YGR254W", "sce:YGR254W->cpd:C00631",
				"cpd:C00074->sce:YAL038W", "sce:YAL038W->cpd:C00022")));
		assertFalse(edges.contains("cpd:C00022->sce:YAL038W"));
		// a compound relation passes through its compound; a group stands for each of its components
		assertTrue(edges.containsAll(List.of("sce:YAL038W->cpd:C00074", "cpd:C00074->sce:YBL016W",
				"sce:YFL026W->sce:YOR212W", "sce:YFL026W->sce:YJR086W", "sce:YJR086W->sce:YHL007C")));
		// maplink relations are skipped
		assertFalse(edges.contains("cpd:C00074->path:sce00010"));
	}
}
