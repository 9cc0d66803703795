/*
 * Merges records of one loop. Each record carries a loop string, semicolon-separated paths and a
 * crossing count, and add folds another record into this one by widening the min–max crossing
 * range and uniting the path lists.
 */
package dataBean;

import java.util.ArrayList;

// ループと経路の集合を保持し、
// 交差回数を「交差回数最小」と「交差回数最大」に分けて管理する為のクラス。
public class MergeLoop{
    private String  loop;
    private ArrayList<String> paths;
    private int mincross;
    private int maxcross;

    /**
     * elements needs at least three entries; the third is parsed with Integer.parseInt, which
     * throws NumberFormatException on non-numeric text, and it sets both bounds.
     */
    public MergeLoop(String[] elements){
	loop = elements[0];
	paths = new ArrayList<String>();
	for(String path : elements[1].split(";")) paths.add(path);
	mincross = Integer.parseInt(elements[2]);
	maxcross = Integer.parseInt(elements[2]);
    }

    /**
     * The other record's mincross stands for its count. Starting at min = max = 3, adding 5 gives
     * max 5, and then adding 1 gives min 1; a count inside the range changes nothing.
     */
    public void add(MergeLoop ml){
	int cross = ml.mincross;
	if(maxcross < cross) maxcross = cross;
	else if(mincross > cross) mincross = cross;
	addPaths(ml.paths);
    }

    public String getLoop(){
	return loop;
    }
    
    public int getMinCross(){
	return mincross;
    }
    
    public int getMaxCross(){
	return maxcross;
    }
    
    /**
     * Each path is followed by ";", so [a, b] gives "a;b;"; when that text is read back,
     * split(";") drops the trailing empty piece.
     */
    public String getPaths(){
	String semicolon = ";";
	StringBuilder result = new StringBuilder();
	for(String path : paths){
	    result.append(path);
	    result.append(semicolon);
	}
	return result.toString();
    }

    /**
     * Unlike addPaths, this appends without a duplicate check.
     */
    public void addPath(String path){
	paths.add(path);
    }

    public void addPaths(ArrayList<String> paths){
	for(String path : paths){
	    if(!this.paths.contains(path)) this.paths.add(path);
	}
    }
}
