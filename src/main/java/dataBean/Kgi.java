/*
 * Extends the KGML tables with a directed graph between nodes, stored as a map from each source
 * node to its list of distinct targets. Edges are added through add(Node, Node) and read back as
 * the live table, as one target list or as the key set.
 */
package dataBean;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

public class Kgi extends Kgml{
    private Hashtable<Node, ArrayList<Node>> edge;// from -> to(or to...)

    public Kgi(){
	super();
	edge = new Hashtable<Node, ArrayList<Node>>();
    }

    public Kgi(Hashtable<String, Node> node, Hashtable<Position, Place> place,
	       Hashtable<Link, Relation> relation, Hashtable<Place, ArrayList<Place>> link,
	       Hashtable<Node, ArrayList<Place>> location, Hashtable<Place, ArrayList<Node>> inside,
	       Hashtable<Node, ArrayList<Node>> edge){
	// The edge table is kept as given, not copied, so the caller's map and this object share the
	// same entries.
	super(node, place, relation, link, location, inside);
	this.edge = edge;
    }
    
    public boolean edgeContainsKey(Node key){
	return edge.containsKey(key);
    }

    public Hashtable<Node, ArrayList<Node>> getEdge(){
	return edge;
    }
    
    /**
     * Returns the stored list itself, or null when the node has no outgoing edge.
     */
    public ArrayList<Node> getEdge(Node key){
	return edge.get(key);
    }
    
    public Set<Node> getEdgeKeys(){
	return edge.keySet();
    }

    /**
     * The first edge from a node creates its list, and later edges append only a target not
     * already present by equals, so adding A->B twice leaves [B].
     */
    public void add(Node key, Node value){
	if(edge.containsKey(key)){
	    ArrayList<Node> nodes = edge.get(key);
	    if(!nodes.contains(value)) nodes.add(value);
	} else{
	    ArrayList<Node> box = new ArrayList<Node>();
	    box.add(value);
	    edge.put(key, box);
	}
    }
}
