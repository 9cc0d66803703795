/*
 * Identifies an entry by the pathway it sits in and its KGML entry id, so the same id in two
 * pathways gives two unequal positions. Equality, hashing and the bracketed text all use both
 * fields.
 */
package dataBean;

import java.util.Objects;

//一つのパスウェイにおけるエントリーの位置を示すクラス
public class Position{
    private Pathway pathway;
    private String id;// entry id in the kgml file

    public Position(Pathway pathway, String id){
	this.pathway = pathway;
	this.id = id;
    }

    public Pathway getPathway(){
	return this.pathway;
    }

    @Override
    public boolean equals(Object other){
	if(other == null) return false;
	if(other == this) return true;
	if(!(other instanceof Position)) return false;
	Position otherPosition = (Position)other;
	// Objects.equals accepts null fields on either side.
	return Objects.equals(pathway, otherPosition.pathway) && Objects.equals(id, otherPosition.id);
    }

    @Override
    public int hashCode(){
	return Objects.hash(pathway, id);
    }

    @Override
    public String toString(){
	StringBuilder result = new StringBuilder();
	result.append("[ Pathway:");
	result.append(pathway);
	result.append(", Id:");
	result.append(id);
	result.append(" ]");
	return result.toString();
    }
}
