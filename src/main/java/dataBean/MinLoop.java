/*
 * Keeps, for one loop string, the smallest crossing count seen and the paths that reach it. add
 * replaces the paths when it sees a smaller count and appends when the count ties.
 */
package dataBean;

import java.util.ArrayList;

public class MinLoop{
    private String loop;
    private ArrayList<String> paths;
    private String start;
    private int element;
    private int cross;
    
    public MinLoop(String[] elements){
	loop = elements[0];
	paths = new ArrayList<String>();
	paths.add(elements[1]);
	// The loop string is split on "->": for "A->B->C", start is "A" and element is 3.
	start = loop.split("->")[0];
	element = loop.split("->").length;
	cross = Integer.parseInt(elements[2]);
    }
    
    /**
     * This constructor leaves paths null, so add and getPaths work only on objects built from the
     * array form.
     */
    public MinLoop(String loop, String start, String element, String cross){
	this.loop = loop;
	this.paths = null;
	this.start = start;
	this.element = Integer.parseInt(element);
	this.cross = Integer.parseInt(cross);
    }

    /**
     * On a tie only the other object's first path is taken, and a larger count changes nothing. On
     * a smaller count this object keeps the other's list object itself.
     */
    public void add(MinLoop ml){
	if(ml.cross < cross){
	    cross = ml.cross;
	    paths = ml.paths;
	} else if(cross == ml.cross){
	    String newPath = ml.paths.get(0);
	    if(!paths.contains(newPath)) paths.add(newPath);
	}
    }
    
    public String getLoop(){
	return loop;
    }
    
    public String getStart(){
	return start;
    }
    
    public int getCross(){
	return cross;
    }
    
    public int getElement(){
	return element;
    }
    
    /**
     * Each path is followed by "/", so [p, q] yields "p/q/".
     */
    public String getPaths(){
	String slash = "/";
	StringBuilder result = new StringBuilder();
	for(String path : paths){
	    result.append(path);
	    result.append(slash);
	}
	return result.toString();
    }
}
