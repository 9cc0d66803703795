/*
 * Tracks a route of places as two parallel lists, path and cross, with one cross slot per path
 * step. Steps are pushed with pathAdd and crossAdd and undone with the backspace methods. get
 * flattens the two lists into one route, and getNumberMark returns a step number for each element
 * of that flattened list.
 */
package dataBean;

import java.util.ArrayList;

public class PlacePath{
    private ArrayList<Place> path; // the members markedly exist
    private ArrayList<Place> cross;// the members may contain null (uni-direction)

    public PlacePath(){
	this.path = new ArrayList<Place>();
	this.cross = new ArrayList<Place>();
    }

    /**
     * Copies both lists element by element, so later pushes or backspaces on either object leave
     * the other alone; the Place objects themselves are shared.
     */
    public PlacePath(PlacePath path){
	this.path = new ArrayList<Place>();
	this.cross = new ArrayList<Place>();
	
	int limit = path.pathSize();
	for(int index = 0; index < limit; index++){
	    this.path.add(path.pathGet(index));
	}
	limit = path.crossSize();
	for(int index = 0; index < limit; index++){
	    this.cross.add(path.crossGet(index));
	}
    }
    
    /**
     * Removes the last step. On an empty list, ArrayList.remove(-1) throws
     * IndexOutOfBoundsException, so calls must match earlier adds.
     */
    public void pathBackspace(){
	path.remove(path.size() - 1);
    }

    public void crossBackspace(){
	cross.remove(cross.size() - 1);
    }

    public int pathSize(){
	return path.size();
    }

    public int crossSize(){
	return cross.size();
    }

    // possible null element yet
    public ArrayList<Place> get(){
	ArrayList<Place> result = new ArrayList<Place>();
	// The loop runs over path's size and reads cross at the same index, so cross must be at least
	// as long as path; a size mismatch is only printed, and the loop then goes on.
	if(path.size() != cross.size()) System.out.println("ERROR:PlacePath.java");
	// For each index the path place comes first, then the cross place if it is not null: path [A,
	// B] with cross [X, null] gives [A, X, B].
	for(int i = 0; i < path.size(); i++){
	    Place p = path.get(i);
	    Place c = cross.get(i);
	    if(p != null) result.add(p);
	    if(c != null) result.add(c);
	}
	return result;
    }

    public Place pathGet(int index){
	return path.get(index);
    }

    public Place crossGet(int index){
	return cross.get(index);
    }

    public void pathAdd(Place place){
	path.add(place);
    }

    public void crossAdd(Place place){
	cross.add(place);
    }

    // mark the number 0 for target, 1<=i<= number of sub path for others( mark the same for cross and cross)
    public ArrayList<Integer> getNumberMark(){
	ArrayList<Integer> marks = new ArrayList<Integer>();
	// Starts at -1 so the first step gets mark 0. With cross [X, null, Y] the result is [0, 0, 1,
	// 2, 2], one entry for each element get returns when no path entry is null.
	int mark = -1;
	int limit = path.size();
	for(int index = 0; index < limit; index++){
	    Place c = cross.get(index);
	    mark++;
	    marks.add(mark);
	    if(c != null) marks.add(mark);
	}
	return marks;
    }
}
