/*
 * Static helpers for job input. parse splits each line of a file on single spaces and adds every
 * piece as a key of an Input. write lays keys out ten per line. isLoopValid passes start, end and
 * times to a LayerCalculator built for start.
 */
package dataProcess;

import analysis.LayerCalculator;

import dataBean.FileNavigator;
import dataBean.Input;
import dataBean.Kgi;

import fileIO.Reader;
import fileIO.Writer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This class is the service that processes the input job data, i.e., network (PPI) 
 * and (KGI) items, given by the users.
 * 
 * 
 */
public class InputProcess {
	
	public static Input parse(File target) throws IOException {
		Input result = new Input();
		Reader r = new Reader(target);
		String line;
		while((line = r.readLine()) != null) {
			// Consecutive spaces yield empty-string keys, which are added too.
			String[] keys = line.split(" ");
			for (String key : keys) {
				result.addKey(key);
			}
		}
		r.close();
		return result;
	}
	
	public static void write(File target, ArrayList<String> keys) throws IOException {
		Writer writer = new Writer(target);
		StringBuilder result = new StringBuilder();
		String SPACE = " ";
		String NEW_LINE = System.getProperty("line.separator");
		// wrap every 10 items
		int index = 1, limit = keys.size();
		for (String key : keys) {
			if (index % 10 > 0) {
				result.append(key);
				result.append(SPACE);
			}
			else {
				if (index != limit) {
					result.append(key);
					result.append(NEW_LINE);
				}
				else
					result.append(key);
			}
			index ++;
		}
		writer.write(result.toString());
		writer.close();
	}
	
	public static boolean isLoopValid(FileNavigator fn, Kgi kgi, String start, String end, int times) {
		LayerCalculator lc = new LayerCalculator(fn, kgi, start);
		return lc.judge(kgi.getNode(start), kgi.getNode(end), times);
	}

}
