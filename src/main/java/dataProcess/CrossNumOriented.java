/*
 * Reports minimal loops from one input file, where each line holds a loop path, a start, an
 * element count and a cross count, split on single spaces. The constructor fixes the input file
 * and creates R2.txt beside it as the target. execute writes, for each cross count from one
 * upward, a block of the matching input lines. subseter parses all lines with read, groups them by
 * element count with construct, and saves each pair where the shorter loop's nodes appear in order
 * within a loop up to two elements longer. Every write opens a new Writer on the same target.
 */
package dataProcess;

import dataBean.FileNavigator;
import dataBean.MinLoop;

import fileIO.Reader;
import fileIO.Writer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class provides the service which seeks for the minimal loops accompanied by at least one cross point.
 * 
 *
 */
public class CrossNumOriented {
	private File min, target;
	
	public CrossNumOriented(FileNavigator fn, String key) throws IOException {
		min = fn.getMinrFile(key);
		// The target is a sibling of the input file; createNewFile leaves an existing file
		// unchanged.
		target = new File(min.getParentFile(), "R2.txt"); 
		target.createNewFile();
	}
	
	public void execute(int max_num) throws IOException {
		// Produces one block per cross count, so max_num 3 gives blocks for 1, 2 and 3 in that
		// order.
		for (int i = 1; i <= max_num; i++) {
			Writer w = new Writer(target);
			w.writeln(total(i));
			w.close();
		}
	}
	
	public void subseter() throws IOException {
		Hashtable<Integer, ArrayList<MinLoop>> result = construct(read());
		// Pairs group i with groups i+1 and i+2, capped at 5; for example, i=4 is paired only with
		// group 5.
		for (int i = 2; i < 5; i++) {
			for (int j = i + 1; j <= i + 2 && j <= 5; j ++) {
				ArrayList<MinLoop> s = result.get(i);
				ArrayList<MinLoop> l = result.get(j);
				if (s == null) 
					break;
				if (l == null)
					continue;
				for (MinLoop sml : s) {
					for (MinLoop lml : l) {
						if (isSubset(getElementList(sml), getElementList(lml))) {
							// Both loops of a matching pair are saved, so a loop in several pairs
							// is written more than once.
							save(sml);
							save(lml);
						}
					}
				}
			}
		}
	}
	
	public void save() throws IOException {
		Writer w = new Writer(target);
		w.writeln();
		w.close();
	}
	
	public void save(MinLoop ml) throws IOException {
		String SPACE = " ";
		Writer w = new Writer(target);
		StringBuilder result = new StringBuilder();
		result.append(ml.getLoop());
		result.append(SPACE);
		result.append(ml.getStart());
		result.append(SPACE);
		result.append(ml.getElement());
		result.append(SPACE);
		result.append(ml.getCross());
		w.writeln(result.toString());
		w.close();
	}
	
	public ArrayList<MinLoop> read() throws IOException {
		String SPACE = " ";
		ArrayList<MinLoop> result = new ArrayList<>();
		Reader r = new Reader(min);
		String line;
		while ((line = r.readLine()) != null) {
			String[] elements = line.split(SPACE);
			// Every line needs at least four fields; a shorter line throws
			// ArrayIndexOutOfBoundsException.
			MinLoop ml = new MinLoop(elements[0], elements[1], elements[2], elements[3]);
			result.add(ml);
		}
		r.close();
		return result;
	}
	
	public Hashtable<Integer, ArrayList<MinLoop>> construct(ArrayList<MinLoop> source) {
		Hashtable<Integer, ArrayList<MinLoop>> table = new Hashtable<>();
		for (MinLoop ml : source) {
			// Each list keeps its loops in input order.
			int key = ml.getElement();
			if (table.containsKey(key)) {
				ArrayList<MinLoop> list = table.get(key);
				list.add(ml);
			}
			else {
				ArrayList<MinLoop> list = new ArrayList<>();
				list.add(ml);
				table.put(key, list);
			}
		}
		return table;
	}
	
	public ArrayList<String> getElementList(MinLoop ml) {
		ArrayList<String> result = new ArrayList<>();
		// For example, "A->B->C" yields [A, B, C].
		String[] elements = ml.getLoop().split("->");
		for (int index = 0; index < elements.length; index++) {
			result.add(elements[index]);
		}
		return result;
	}
	
	public boolean isSubset(ArrayList<String> shortList, ArrayList<String> longList) {
		int shortIndex, longIndex;
		// every element of the short list must appear in the long list, in order
		for (shortIndex = 0, longIndex = 0; shortIndex < shortList.size() && longIndex < longList.size(); longIndex++) 
			if (shortList.get(shortIndex).equals(longList.get(longIndex))) {
				shortIndex++;
			}
		return shortIndex == shortList.size();
	}
	
	public String total(int cross_num) throws IOException {
		String SPACE = " ";
		String NEW_LINE = "\n";
		StringBuilder result = new StringBuilder();
		Reader r = new Reader(min);
		String line;
		while ((line = r.readLine()) != null) {
			String[] elements = line.split(SPACE);
			// A non-integer fourth field throws NumberFormatException.
			if (Integer.parseInt(elements[3]) == cross_num) {
				result.append(line);
				result.append(NEW_LINE);
			}
		}
		r.close();
		// The extra newline leaves a blank line after each block, separating the blocks in the
		// target.
		result.append(NEW_LINE);
		return result.toString();
	}

}
