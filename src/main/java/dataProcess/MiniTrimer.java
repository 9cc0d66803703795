/*
 * Groups the lines of the trim file by loop key and writes one summary line per key to the minr
 * file. merge() parses each line into a MinLoop and folds lines with the same getLoop() into the
 * first one. save() writes loop, start, element and cross separated by single spaces.
 */
package dataProcess;

import dataBean.FileNavigator;
import dataBean.MinLoop;

import fileIO.Reader;
import fileIO.Writer;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

public class MiniTrimer {

	private File trim;
	private File target;
	
	public MiniTrimer(FileNavigator fn, String keyword) throws IOException {
		trim = fn.getTrimFile(keyword);
		target = fn.getMinrFile(keyword);
	}
	
	public Hashtable<String, MinLoop> merge() throws IOException {
		String space = " ";
		Hashtable<String, MinLoop> table = new Hashtable<>();
		Reader reader = new Reader(trim);
		String line;
		while((line = reader.readLine()) != null) {
			// The line is split on single spaces, so repeated spaces give empty fields.
			MinLoop current = new MinLoop(line.split(space));
			String key = current.getLoop();
			// Later lines with the same key are folded into the first one, which stays in the
			// table.
			if(table.containsKey(key)) {
				MinLoop origin = table.get(key);
				origin.add(current);
			}else {
				table.put(key, current);
			}
		}
		reader.close();
		return table;
	}
	
	public void save(Hashtable<String, MinLoop> table) throws IOException {
		String space = " ";
		Writer writer = new Writer(target);
		// Lines come out in Hashtable key iteration order, not input order.
		for(String key : table.keySet()) {
			MinLoop ml = table.get(key);
			StringBuilder result = new StringBuilder();
			
			result.append(ml.getLoop());
			result.append(space);
			result.append(ml.getStart());
			result.append(space);
			result.append(ml.getElement());
			result.append(space);
			result.append(ml.getCross());
			writer.writeln(result.toString());
		}
		writer.close();
	}
	
}
