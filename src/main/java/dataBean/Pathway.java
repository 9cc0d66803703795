/*
 * Immutable value holding a pathway's id, organism code, number and title, with equality defined
 * over all four fields.
 */
package dataBean;

//パスウェイの情報を示すクラス
public class Pathway{
    // path:sce01200 SCE 01200 Carbon metabolism
    private String id;// path:sce01200
    private String org;// SCE
    private String number;// 01200
    private String title;// Carbon metabolism

    public Pathway(String id, String org, String number, String title){
	this.id = id;
	this.org = org;
	this.number = number;
	this.title = title;
    }

    public String getId(){
	return this.id;
    }

    public String getOrg(){
	return this.org;
    }

    public String getNumber(){
	return this.number;
    }

    public String getTitle(){
	return this.title;
    }

    /**
     * Calls String.equals on each of this object's fields, so a null field here throws
     * NullPointerException.
     */
    private boolean compare(Pathway obj){
	if(id.equals(obj.id) && org.equals(obj.org) && number.equals(obj.number) && title.equals(obj.title)) return true;
	return false;
    }

    @Override
    public boolean equals(Object other){
	if(other == null) return false;
	if(other == this) return true;
	if(!(other instanceof Pathway)) return false;
	Pathway otherPathway = (Pathway)other;
	if(compare(otherPathway)) return true;
	return false;
    }

    /**
     * Returns the same value for every instance, which stays consistent with equals because equal
     * objects get equal codes; hash-based collections then tell instances apart by equals alone.
     */
    @Override
    public int hashCode(){
	return 0;
    }

    @Override
    public String toString(){
	// Produces "[ Id:..., Org:..., Number:..., Title:... ]"; the commented example gives "[
	// Id:path:sce01200, Org:SCE, Number:01200, Title:Carbon metabolism ]".
	StringBuilder result = new StringBuilder();
	result.append("[ Id:");
	result.append(id);
	result.append(", Org:");
	result.append(org);
	result.append(", Number:");
	result.append(number);
	result.append(", Title:");
	result.append(title);
	result.append(" ]");
	return result.toString();
    }
}
