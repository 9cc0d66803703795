/*
 * Describes one entry frame on a pathway map: the Position naming its pathway and entry, plus
 * width, height and coordinates kept as strings. Equality and hashing cover all five fields, so
 * only frames identical in every field are interchangeable keys. toString emits a fixed bracketed
 * layout that nests the Position's own text.
 */
package dataBean;

import java.util.Objects;

//パスウェイ図におけるエントリーの枠(位置と大きさ)を示すクラス
public class Place{
    private Position position;
    private String width;
    private String height;
    private String x;
    private String y;

    public Place(Position position, String width, String height, String x, String y){
	this.position = position;
	this.width = width;
	this.height = height;
	this.x = x;
	this.y = y;
    }

    public Position getPosition(){
	return this.position;
    }

    @Override
    public boolean equals(Object other){
	if(other == null) return false;
	if(other == this) return true;
	if(!(other instanceof Place)) return false;
	Place otherPlace = (Place)other;
	return Objects.equals(position, otherPlace.position) && Objects.equals(width, otherPlace.width)
	    && Objects.equals(height, otherPlace.height) && Objects.equals(x, otherPlace.x)
	    && Objects.equals(y, otherPlace.y);
    }

    @Override
    public int hashCode(){
	return Objects.hash(position, width, height, x, y);
    }

    // read back by RelationRecovery.readPlaces
    @Override
    public String toString(){
	// Changing any label, bracket or separator here changes the text the reader must match; e.g.
	// width 46, height 17 at 100, 200 ends as ", Width:46, Height:17, At:(100, 200) ]".
	StringBuilder result = new StringBuilder();
	result.append("[ Position:");
	result.append(position);
	result.append(", Width:");
	result.append(width);
	result.append(", Height:");
	result.append(height);
	result.append(", At:(");
	result.append(x);
	result.append(", ");
	result.append(y);
	result.append(") ]");
	return result.toString();
    }
}
