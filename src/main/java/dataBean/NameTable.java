/*
 * Wraps a string-to-string Hashtable for name lookups. addElement overwrites an existing key,
 * getValue gives null for an absent key, and null keys or values throw NullPointerException.
 */
package dataBean;

import java.util.Hashtable;

public class NameTable {
   Hashtable<String, String> table;
    
    public NameTable(){
	this.table = new Hashtable<String, String>();
    }
    
    public void addElement(String key, String value){
	table.put(key, value);
    }
    
    public void removeElement(String key){
    	table.remove(key);
    }
    
    public String getValue(String key){
    	return table.get(key);
    }
    
    public boolean isInside(String key){
    	return table.containsKey(key);
    }
}
