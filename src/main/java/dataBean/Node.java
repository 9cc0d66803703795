/*
 * Wraps one network node as an id, a display name and a type. Equality and hashing use only the
 * id, so nodes with the same id but different names collapse into one in sets and maps.
 */
package dataBean;

//ネットワークのノード(KEGGエントリーの一つの名前)を示すクラス
public class Node{
    private String id;// sce:YAL038W
    private String name;// CDC19;PYK1
    private String type;// gene

    public Node(String id, String name, String type){
	this.id = id;
	this.name = name;
	this.type = type;
    }

    public String getId(){
	return this.id;
    }

    public String getName(){
	return this.name;
    }

    @Override
    public boolean equals(Object other){
	if(other == null) return false;
	if(other == this) return true;
	if(!(other instanceof Node)) return false;
	// The id must be non-null; name and type play no part in equality.
	return id.equals(((Node)other).id);
    }

    @Override
    public int hashCode(){
	return id.hashCode();
    }
}
