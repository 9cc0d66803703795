/*
 * Pairs a link with a list of distinct type strings; addType keeps the list free of duplicates and
 * getType hands out a copy.
 */
package dataBean;

import java.util.ArrayList;

//エッジとタイプからなるKEGGリレーションを表した命名
//KEGGリレーションは人為的にタイプが入力されている。ここでも識別タイプとして利用する。
public class Relation{
    private Link link; //eqp for the two links with reverse order
    private ArrayList<String> type; //should be unsorted with no same element 
    
    /**
     * The list is stored as given, so the caller must supply a non-null list without duplicates,
     * and later edits to it show here.
     */
    public Relation(Link link, ArrayList<String> type){
	this.link = link;
	this.type = type;
    }

    /**
     * contains uses String.equals, so "a" added twice is kept once and the order of first
     * insertion is preserved.
     */
    public void addType(String type){
	if(!this.type.contains(type)) this.type.add(type);
    }

    public Link getLink(){
	return link;
    }

    public ArrayList<String> getType(){
	ArrayList<String> result = new ArrayList<String>();
	for(String t : type) result.add(t);
	return result;
    }

    @Override
    public String toString(){
	// Types are joined with ", " between them: link L with types [a, b] gives "[ Link:L, Types:[
	// a, b ] ]".
	StringBuilder result = new StringBuilder();
	result.append("[ Link:");
	result.append(link);
	result.append(", Types:");
	result.append("[ ");
	int index = 1;
	for(String t : type){
	    if(index < type.size()) result.append(t + ", ");
	    else result.append(t);
	    index++;
	}
	result.append(" ]");
	result.append(" ]");
	return result.toString();
    }
}
