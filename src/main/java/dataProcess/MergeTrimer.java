/*
 * Groups the lines of the trim file by loop key and writes one summary line per key to the merge
 * file. merge() reads each line into a MergeLoop and folds lines with the same getLoop() into the
 * first MergeLoop seen. save() takes that table and writes loop, paths, min cross and max cross
 * separated by single spaces.
 */
package dataProcess;

import dataBean.FileNavigator;
import dataBean.MergeLoop;

import fileIO.Reader;
import fileIO.Writer;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

public class MergeTrimer {

	private File trim;
	private File target;
	
	public MergeTrimer(FileNavigator fn, String keyword) throws IOException {
		trim = fn.getTrimFile(keyword);
		target = fn.getMergeFile(keyword);
	}
	
	public Hashtable<String, MergeLoop> merge() throws IOException {
		String space = " ";
		Hashtable<String, MergeLoop> table = new Hashtable<>();
		Reader reader = new Reader(trim);
		String line;
		while((line = reader.readLine()) != null) {
			// The line is split on single spaces, so repeated spaces give empty fields.
			MergeLoop current = new MergeLoop(line.split(space));
			String key = current.getLoop();
			// Later lines with the same key are folded into the first one, which stays in the
			// table.
			if(table.containsKey(key)) {
				MergeLoop origin = table.get(key);
				origin.add(current);
			}else {
				table.put(key, current);
			}
		}
		reader.close();
		return table;
	}
	
	public void save(Hashtable<String, MergeLoop> table) throws IOException {
		String space = " ";
		Writer writer = new Writer(target);
		// Lines come out in Hashtable key iteration order, not input order.
		for(String key : table.keySet()) {
			MergeLoop ml = table.get(key);
			StringBuilder result = new StringBuilder();
			
			result.append(ml.getLoop());
			result.append(space);
			result.append(ml.getPaths());
			result.append(space);
			result.append(ml.getMinCross());
			result.append(space);
			result.append(ml.getMaxCross());
			writer.writeln(result.toString());
		}
		writer.close();
	}
	
}
