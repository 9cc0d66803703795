/*
 * Condenses each feedback-loop line into its first field, its distinct pathway prefixes and their
 * count. execute writes every condensed line to a temp file, then filter copies the distinct
 * lines, in first-seen order, into the trim target. Finally the temp file is deleted.
 */
package dataProcess;

import dataBean.FileNavigator;

import fileIO.Reader;
import fileIO.Writer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This class provides the service which trims the total feedback loops 
 * into a set of loop structures.
 * 
 *
 */
public class FeedbackTrimer {
	private File feedback_loop, temp_file, target;
	
	public FeedbackTrimer(FileNavigator fn, String keyword) throws IOException {
		target = fn.getTrimFile(keyword);
		feedback_loop = fn.getLoopFile(keyword);
		// keyword must contain a colon, or indexing element [1] throws
		// ArrayIndexOutOfBoundsException.
		temp_file = new File(fn.getOutputDirPath() + File.separator + keyword.split(":")[0] 
				+ File.separator + keyword.split(":")[1] + "_temp.txt");
	}
	
	public void execute() throws IOException {
		String SPACE = " ";
		Reader r = new Reader(feedback_loop);
		String line;
		while ((line = r.readLine()) != null) {
			String[] elements = line.split(SPACE);
			String trimString = trim(elements);
			saveTemp(trimString);
		}
		r.close();
		// filter reads the temp file, so it must run before deleteTemp removes it.
		filter();
		deleteTemp();
	}
	
	public String trim(String[] elements) {
		StringBuilder result = new StringBuilder();
		String SPACE = " ";
		String COLON = ":";
		String SEMICOLON = ";";
		result.append(elements[0]);
		result.append(SPACE);
		ArrayList<String> pathways = new ArrayList<>();
		// Each field after the first must contain a colon. Example: ["L1", "x:y:1", "x:y:2",
		// "p:q:3"] gives "L1 x:y;p:q; 2".
		for (int index = 1; index < elements.length; index++) {
			String[] paths = elements[index].split(COLON);
			String path = paths[0] + COLON + paths[1];
			if (!pathways.contains(path))
				pathways.add(path);
		}
		for (String pathway : pathways) {
			result.append(pathway);
			result.append(SEMICOLON);
		}
		result.append(SPACE);
		result.append(pathways.size());
		return result.toString();
	}
	
	public void saveTemp(String line) throws IOException {
		Writer w = new Writer(temp_file);
		w.writeln(line);
		w.close();
	}
	
	public void deleteTemp() {
		if (temp_file.exists())
			temp_file.delete();
	}
	
	public void filter() throws IOException {
		if (!temp_file.exists())
			return;
		ArrayList<String> result = new ArrayList<>();
		Reader r = new Reader(temp_file);
		String line;
		while ((line = r.readLine()) != null) {
			// List.contains makes this dedup quadratic in the line count, but it keeps the
			// first-occurrence order.
			if (!result.contains(line))
				result.add(line);
		}
		r.close();
		save(result);
	}

	public void save(ArrayList<String> result) throws IOException {
		Writer w = new Writer(target);
		for (String line : result) {
			w.writeln(line);
		}
		w.close();
	}
	
}
