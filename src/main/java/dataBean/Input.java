/*
 * Wraps an ordered list of key strings. addKey skips strings already present, while the list
 * constructor copies its input as is, duplicates included. getKeys returns a fresh copy each time.
 */
package dataBean;

import java.util.ArrayList;

public class Input {
	
	private ArrayList<String> key;
	
	public Input() {
		
		key = new ArrayList<String>();
		
	}
	
	public Input(ArrayList<String> input) {
		
		key = new ArrayList<String>();
		for (String target : input) {
			key.add(target);
		}
		
	}
	
	public void addKey(String input) {
		
		// contains compares with equals, so an equal string is never added twice.
		if (!key.contains(input)) {
			key.add(input);
		}
		
	}
	
	public int getLength() {
		
		return key.size();
		
	}
	
	public String getKey(int index) {
		
		return key.get(index);
		
	}
	
	/**
	 * Removes and returns the key at index, shifting later keys down.
	 */
	public String removeKey(int index) {
		
		return key.remove(index);
		
	}
	
	/**
	 * Removes only the first equal key and reports whether one was found.
	 */
	public boolean removeKey(String obj) {
		
		return key.remove(obj);
		
	}
	
	public boolean isEmpty() {
		
		return key.isEmpty();
		
	}
	
	public ArrayList<String> getKeys() {
		
		ArrayList<String> output = new ArrayList<String>();
		for (String target : key) {
			output.add(target);
		}
		return output;
		
	}

}
