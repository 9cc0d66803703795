/*
 * Stores one KGML network as six hashtables: nodes by id, places by position, relations by link,
 * place-to-place links, node-to-place locations and place-to-node contents. The overloaded add
 * methods choose the table from the argument types, and the three list-valued tables create a list
 * on first use and skip duplicates after that. Getters return the live tables and key sets, except
 * getLocation and getInside for a key, which return fresh copies.
 */
package dataBean;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

//KEGGのkgmlファイル情報を示すクラス
//このkgmlファイルにおける情報(ネットワーク構造の例)を、hashtableを使って表現している。
public class Kgml{
    private Hashtable<String, Node> node;// id -> node
    private Hashtable<Position, Place> place;// (x,y) -> place
    private Hashtable<Link, Relation> relation;// base -> relation
    private Hashtable<Place, ArrayList<Place>> link;// base -> links(if directed) [ unit ]
    private Hashtable<Node, ArrayList<Place>> location;// direction of meaning : eqp to base-inside
    private Hashtable<Place, ArrayList<Node>> inside;// base-inside -> base [ unit ]

    public Kgml(){
	node = new Hashtable<String, Node>();
	place = new Hashtable<Position, Place>();
	relation = new Hashtable<Link, Relation>();
	link = new Hashtable<Place, ArrayList<Place>>();
	location = new Hashtable<Node, ArrayList<Place>>();
	inside = new Hashtable<Place, ArrayList<Node>>();
    }

    /**
     * The tables are stored as given, not copied, so changes made through either the caller or
     * this object are seen by both.
     */
    public Kgml(Hashtable<String, Node> node
		, Hashtable<Position, Place> place
		, Hashtable<Link, Relation> relation
		, Hashtable<Place, ArrayList<Place>> link
		, Hashtable<Node, ArrayList<Place>> location
		, Hashtable<Place, ArrayList<Node>> inside){
	this.node = node;
	this.place = place;
	this.relation = relation;
	this.link = link;
	this.location = location;
	this.inside = inside;
    }

    /**
     * Hashtable rejects null keys, so passing null here or to any lookup in this class throws
     * NullPointerException.
     */
    public boolean nodeContainsKey(String key){
	return node.containsKey(key);
    }

    public boolean placeContainsKey(Position key){
	return place.containsKey(key);
    }

    public boolean relationContainsKey(Link key){
	return relation.containsKey(key);
    }

    public boolean linkContainsKey(Place key){
	return link.containsKey(key);
    }

    public boolean locationContainsKey(Node key){
	return location.containsKey(key);
    }

    public boolean insideContainsKey(Place key){
	return inside.containsKey(key);
    }
    
    public Hashtable<String, Node> getNode(){
	return node;
    }

    public Hashtable<Position, Place> getPlace(){
	return place;
    }

    public Hashtable<Link, Relation> getRelation(){
	return relation;
    }

    public Hashtable<Place, ArrayList<Place>> getLink(){
	return link;
    }

    public Hashtable<Node, ArrayList<Place>> getLocation(){
	return location;
    }

    public Hashtable<Place, ArrayList<Node>> getInside(){
	return inside;
    }

    public Node getNode(String key){
	return node.get(key);
    }

    public Place getPlace(Position key){
	return place.get(key);
    }

    public Relation getRelation(Link key){
	return relation.get(key);
    }

    /**
     * Unlike getLocation and getInside, this returns the stored list itself, or null when the key
     * is absent, so callers must check for null and any edits reach the table.
     */
    public ArrayList<Place> getLink(Place key){
	return link.get(key);
    }

    /**
     * Copies the stored list into a new one and gives an empty list for an unknown node; changes
     * to the result leave the table untouched.
     */
    public ArrayList<Place> getLocation(Node key){
	ArrayList<Place> result = new ArrayList<Place>();
	ArrayList<Place> target = location.get(key);
	if(target == null) return result;
	for(Place p : target){
	    result.add(p);
	}
	return result;
    }

    public ArrayList<Node> getInside(Place key){
	ArrayList<Node> result = new ArrayList<Node>();
	ArrayList<Node> target = inside.get(key);
	if(target == null) return result;
	for(Node n : target){
	    result.add(n);
	}
	return result;
    }

    public Set<String> getNodeKeys(){
	return node.keySet();
    }

    public Set<Position> getPlaceKeys(){
	return place.keySet();
    }

    public Set<Link> getRelationKeys(){
	return relation.keySet();
    }

    public Set<Place> getLinkKeys(){
	return link.keySet();
    }

    public Set<Node> getLocationKeys(){
	return location.keySet();
    }

    public Set<Place> getInsideKeys(){
	return inside.keySet();
    }

    /**
     * Keys on value.getId(), so a null node throws before insertion and a node with a repeated id
     * overwrites the earlier one.
     */
    public void add(Node value){
	node.put(value.getId(), value);
    }
    
    public void add(Position key, Place value){
	place.put(key, value);
    }

    public void add(Link key, Relation value){
	relation.put(key, value);
    }

    /**
     * Appends value to the list under key, creating the list on first use; the contains check uses
     * equals, so adding the same pair twice keeps a single entry.
     */
    public void add(Place key, Place value){
	if(link.containsKey(key)){
	    ArrayList<Place> places = link.get(key);
	    if(!places.contains(value)) places.add(value);
	}
	else{
	    ArrayList<Place> box = new ArrayList<Place>();
	    box.add(value);
	    link.put(key, box);
	}
    }

    /**
     * Same append-once pattern as the Place-to-Place overload, applied to the location table.
     */
    public void add(Node key, Place value){
	if(location.containsKey(key)){
	    ArrayList<Place> places = location.get(key);
	    if(!places.contains(value)) places.add(value);
	} else{
	    ArrayList<Place> box = new ArrayList<Place>();
	    box.add(value);
	    location.put(key, box);
	}
    }
    
    public void add(Place key, Node value){
	if(inside.containsKey(key)){
	    ArrayList<Node> nodes = inside.get(key);
	    if(!nodes.contains(value)) nodes.add(value);
	} else{
	    ArrayList<Node> box = new ArrayList<Node>();
	    box.add(value);
	    inside.put(key, box);
	}
    }
}
