/*
 * Holds an ordered list of nodes and renders it as text in the form name(id)->name(id).
 */
package dataBean;

import java.util.ArrayList;
import java.util.Stack;

public class NodePath{
    private ArrayList<Node> path;

    public NodePath(){
	path = new ArrayList<Node>();
    }

    /**
     * Iterating a Stack walks it from bottom to top, so the first node pushed becomes index 0.
     */
    public NodePath(Stack<Node> path){
	this.path = new ArrayList<Node>();
	for(Node node : path){
	    this.path.add(node);
	}
    }

    public Node get(int index){
	return path.get(index);
    }

    public void add(Node node){
	path.add(node);
    }

    @Override
    public String toString(){
	// The arrow is written after every node except the last: nodes a(1) and b(2) give
	// "a(1)->b(2)", and an empty path gives "".
	StringBuilder result = new StringBuilder();
	String pointer = "->";
	int index = 1;
	int limit = path.size();
	for(Node node : path){
	    if(index < limit){
		result.append(node.getName());
		result.append("(");
		result.append(node.getId());
		result.append(")");
		result.append(pointer);
	    } else{
		result.append(node.getName());
		result.append("(");
		result.append(node.getId());
		result.append(")");
	    }
	    index++;
	}
	return result.toString();
    }
}
