/*
 * Holds a directed pair of Place frames and compares them by both endpoints in order, so a link
 * from A to B is never equal to one from B to A. hashCode mixes the same two fields, which lets
 * links serve as set members or map keys.
 */
package dataBean;

import java.util.Objects;

//二つの枠を結ぶ有向の辺を示すクラス(first -> second)
public class Link{
    private Place first;
    private Place second;

    public Link(Place first, Place second){
	this.first = first;
	this.second = second;
    }

    public Place getFirst(){
	return this.first;
    }

    public Place getSecond(){
	return this.second;
    }

    @Override
    public boolean equals(Object other){
	if(other == null) return false;
	if(other == this) return true;
	if(!(other instanceof Link)) return false;
	Link otherLink = (Link)other;
	// Objects.equals accepts null endpoints on either side.
	return Objects.equals(first, otherLink.first) && Objects.equals(second, otherLink.second);
    }

    @Override
    public int hashCode(){
	return Objects.hash(first, second);
    }

    @Override
    public String toString(){
	StringBuilder result = new StringBuilder();
	result.append("[ First:");
	result.append(first);
	result.append(", Second:");
	result.append(second);
	result.append(" ]");
	return result.toString();
    }
}
