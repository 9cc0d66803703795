/*
 * Builds a Kgml graph from a KGML-style XML file by splitting each line on single spaces and
 * matching tokens, without using an XML parser. parse() looks for opening-tag tokens and passes
 * the current line to a helper for that tag. The helper keeps pulling lines from the shared reader
 * until its tag ends, so the outer loop resumes after the whole tag. Entries become Nodes attached
 * to Places keyed by Position(pathway, id), and relations and reactions later look those Places
 * up, so the pathway tag and the entries must come before them. parse() and parseEntry() each read
 * the shared reader to its end and close it.
 */
package dataProcess;

import dataBean.Kgml;
import dataBean.Link;
import dataBean.NameTable;
import dataBean.Node;
import dataBean.Pathway;
import dataBean.Place;
import dataBean.Position;
import dataBean.Relation;

import fileIO.Reader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class KgmlParser {
	
	/**
	 * Graph being filled; created in the constructor and returned by parse().
	 */
	private Kgml kgml;
	/**
	 * Shared by every helper, so a helper that reads ahead consumes those lines for the outer loop
	 * too.
	 */
	private Reader reader;
	/**
	 * Set when the pathway tag is met and used in every Position built afterwards; Positions built
	 * before that get a null pathway.
	 */
	private Pathway pathway;
	/**
	 * Looks up display names for entry names that carry no parenthesised name.
	 */
	private NameTable nameTable;
	
	/**
	 * Attribute values are always taken as the text between the first and second double quote of a
	 * token, i.e. split(regex_quot)[1].
	 */
	private static final String regex_space = " ";
	private static final String regex_quot = "\"";
	private static final char char_quot = '"';
	private static final String endtag_great = ">";
	private static final String endtag_slash = "/>";
	
	private static final String underscore = "_";
	
	public KgmlParser(File target, NameTable nt) throws IOException {
		nameTable = nt;
		reader = new Reader(target);
		kgml = new Kgml();
	}

	/**
	 * A tag name must be its own space-separated token, e.g. an indented "  <entry id=..." splits
	 * into two empty tokens, then "<entry", then the attributes.
	 */
	public Kgml parse() throws IOException {
		
		String line;
		while((line = reader.readLine()) != null) {
			String[] tokens = line.split(regex_space);
			for(String token : tokens) {
				
				// The remaining tokens of the dispatched line are still scanned after the helper
				// returns, but attribute tokens match no case here.
				switch(token) {
					
				case "<pathway":
					pathway = pathwayTagParse(line);
					break;
					
				case "<entry":
					entryTagParse(line);
					break;
					
				case "<relation":
					relationTagParse(line);
					break;
					
				case "<reaction":
					reactionTagParse(line);
					break;
				
				}
			}	
		}
		
		//finally closed
		reader.close();
		return kgml;
	}
	
	/**
	 * Lists distinct entry names in order of first appearance without building the graph;
	 * "undefined" is already removed by the helper.
	 */
	public ArrayList<String> parseEntry() throws IOException {
		
		ArrayList<String> entry_names = new ArrayList<String>();
		
		String line;
		while ((line = reader.readLine()) != null) {
			String[] tokens = line.split(regex_space);
			for (String token : tokens) {
				switch (token) {
				
					case "<entry":
						ArrayList<String> result = parseEntry(line);
						for(String entry : result) {
							if(!entry_names.contains(entry))
								entry_names.add(entry);
						}
						break;
			
				}
			}
		}
		
		//finally closed
		reader.close();
		return entry_names;
	}
	
	/**
	 * Uses the same name logic as entryTagParse but builds nothing. A value containing "(" keeps
	 * joining following tokens with "_" until ")" appears; a value not closed by a quote is a
	 * space-separated list in which each following token starts a new name. Example: name="hsa:1
	 * hsa:2" yields [hsa:1, hsa:2], and name="cpd:C1(A B)" yields [cpd:C1(A_B)].
	 */
	private ArrayList<String> parseEntry(String currentLine) throws IOException {
		
		String line = currentLine;
		String entry_name = null;
		ArrayList<String> entry_names = new ArrayList<>();
		boolean tagnotover = true;
		boolean enamenotover = false;
		boolean enamesnotover = false;
		
		while(true) {
			
			String[] tokens = line.split(regex_space);
			for(String token : tokens) {
				
				if(token.contains("name=")) {
					entry_name = token.split(regex_quot)[1];
					if(entry_name.contains("(")) {
						enamenotover = true;
					}
					// A token ending in a quote means the whole value fits in this token;
					// otherwise further tokens belong to it.
					if(token.charAt(token.length() - 1) != char_quot) {
						enamesnotover = true;
					}else {
						enamenotover = false;	
						entry_names.add(entry_name);
					}
				}else if(enamenotover) {
					// Only the part before a closing quote is appended, so "B)\"" adds "_B)".
					entry_name += underscore + token.split(regex_quot)[0];
					if(token.contains(")")) {
						enamenotover = false;
					}
					if(token.contains(regex_quot)) {
						enamesnotover = false;
						entry_names.add(entry_name);
					}
				}else if(enamesnotover) {
					// In list mode the previous name is committed before the next one starts.
					entry_names.add(entry_name);
					entry_name = token.split(regex_quot)[0];
					if(token.contains(regex_quot)) {
						enamesnotover = false;
						entry_names.add(entry_name);
					}
				}else if(token.equals("<graphics")) {
					// skip the rest of this line and go on with the next one
					break;
				}else if(token.equals("<component")) {
					// The entry stops here; the component lines and "</entry>" then reach the
					// outer loop, which ignores them.
					tagnotover = false;
					break;
				}else if(token.equals("</entry>")) {
					tagnotover = false;
					break;
				}
				
			}
			
			// The short circuit means readLine runs only while the tag is open, so the line after
			// the tag is not swallowed.
			if(!tagnotover || (line = reader.readLine()) == null) {
				break;
			}
		}
		
		ArrayList<String> result = new ArrayList<>();
		for(String en : entry_names) {
			if(en.equals("undefined"))
				continue;
			result.add(en);
		}
		return result;
	}
	
	/**
	 * Reads name, org, number and title; a title split by spaces is joined with "_", e.g.
	 * title="Cell cycle" gives "Cell_cycle".
	 */
	private Pathway pathwayTagParse(String currentLine) throws IOException {
		
		String line = currentLine;
		String name = null;
		String org = null;
		String number = null;
		String title = null;
		boolean tagnotover = true;
		boolean titlenotover = false;
		
		while(true) {
			String[] tokens = line.split(regex_space);
			for(String token : tokens) {
				
				// Only the first matching branch runs per token, so a ">" inside an attribute
				// token handled above does not end the tag.
				if(token.contains("name=")) {
					name = token.split(regex_quot)[1];
				}else if(token.contains("org=")) {
					org = token.split(regex_quot)[1];
				}else if(token.contains("number=")) {
					number = token.split(regex_quot)[1];	
				}else if(token.contains("title=")) {
					title = token.split(regex_quot)[1];
					if(token.charAt(token.length() - 1) != char_quot) {
						titlenotover = true;
					}
				}else if(titlenotover) {
					title += underscore + token.split(regex_quot)[0];
					if(token.contains(regex_quot)) {
						titlenotover = false;
					}
				}else if(token.contains(endtag_great)) {
					tagnotover = false;
					break;
				}
			}
			
			if(!tagnotover || (line = reader.readLine()) == null) {
				break;
			}
		}
		
		return new Pathway(name, org, number, title);
	}
	
	/**
	 * Collects id, type and names, gets a Place from the graphics tag and, for a group entry, the
	 * member ids from the component tag. Without a Place (no graphics tag, or graphics of type
	 * "line") nothing is added.
	 */
	private void entryTagParse(String currentLine) throws IOException {
		
		String line = currentLine;
		Place place = null;
		String id = null;
		String entry_name = null;
		String type = null;
		ArrayList<String> entry_names = new ArrayList<>();
		ArrayList<String> clusters = null;
		boolean tagnotover = true;
		boolean enamenotover = false;
		boolean enamesnotover = false;
		
		while(true) {
			
			
			String[] tokens = line.split(regex_space);
			
			for(String token : tokens) {
				
				if(token.contains("id=")) {
					id = token.split(regex_quot)[1];
				}else if(token.contains("type=")) {
					type = token.split(regex_quot)[1];
				}else if(token.contains("name=")) {
					entry_name = token.split(regex_quot)[1];
					if(entry_name.contains("(")) {
						enamenotover = true;
					}
					if(token.charAt(token.length() - 1) != char_quot) {
						enamesnotover = true;
					}else {
						enamenotover = false;	
						entry_names.add(entry_name);
					}
				}else if(enamenotover) {
					entry_name += underscore + token.split(regex_quot)[0];
					if(token.contains(")")) {
						enamenotover = false;
					}
					if(token.contains(regex_quot)) {
						enamesnotover = false;
						entry_names.add(entry_name);
					}
				}else if(enamesnotover) {
					entry_names.add(entry_name);
					entry_name = token.split(regex_quot)[0];
					if(token.contains(regex_quot)) {
						enamesnotover = false;
						entry_names.add(entry_name);
					}
				}else if(token.equals("<graphics")) {
					// The id attribute sits on the opening line, so it is already known when the
					// Position is built.
					place = graphicsTagParse(line, new Position(pathway, id));
					break;
				}else if(token.equals("<component")) {
					// componentTagParse reads through "</entry>", so the entry ends here.
					clusters = componentTagParse(line);
					tagnotover = false;
					break;
				}else if(token.equals("</entry>")) {
					tagnotover = false;
					break;
				}
			}
			
			if(!tagnotover || (line = reader.readLine()) == null)
				break;
		}
		
		if(place == null) return;
		
		for(String en : entry_names) {
			if(en.equals("undefined"))
				continue;
			Node node = null;
			// Example: "cpd:C1(A_B)" splits on "(" or ")" into ["cpd:C1", "A_B"], giving the node
			// id and its name.
			if(en.contains("(")) {
				String[] id_name = en.split("\\(|\\)");
				node = new Node(id_name[0], id_name[1], type);
			}else {
				node = new Node(en, nameTable.getValue(en), type);
			}
			
			// Each node is passed to kgml.add on its own and with the Place in both argument
			// orders.
			kgml.add(node);
			kgml.add(node, place);
			kgml.add(place, node);		
		}
		
		if(clusters == null) return;
		
		// Each component's Place must have been registered by an earlier entry; its nodes are also
		// attached to this group's Place.
		for(String cluster : clusters) {
			Position position = new Position(pathway, cluster);
			ArrayList<Node> nodes = kgml.getInside(kgml.getPlace(position));
			
			for(Node node : nodes) {
				kgml.add(node, place);
				kgml.add(place, node);
			}
		}
		
	}
	
	/**
	 * Reads x, y, width, height and type until a token containing "/>". That check has no else, so
	 * the final token, e.g. height="17"/>, still has its value read.
	 */
	private Place graphicsTagParse(String currentLine, Position position) throws IOException {
		
		String line = currentLine;
		String x = null;
		String y = null;
		String width = null;
		String height = null;
		String type = null;
		boolean tagnotover = true;
		
		while(true) {
			String[] tokens = line.split(regex_space);
			for(String token : tokens) {
				
				if(token.contains(endtag_slash)) {
					tagnotover = false;
				}
				if(token.contains("x=")) {
					x = token.split(regex_quot)[1];
				}else if(token.contains("y=")) {
					y = token.split(regex_quot)[1];
				}else if(token.contains("width=")) {
					width = token.split(regex_quot)[1];
				}else if(token.contains("height=")) {
					height = token.split(regex_quot)[1];
				}else if(token.contains("type=")) {
					type = token.split(regex_quot)[1];
				}
			}
			
			if(!tagnotover || (line = reader.readLine()) == null)
				break;
		}
		
		if("line".equals(type)) return null;
		
		Place place = new Place(position, width, height, x, y);
		// Registering the Place under its Position is what lets getPlace find it for relations,
		// reactions and groups.
		kgml.add(position, place);
		return place;
	}
	
	/**
	 * Collects every id= value from the component line onward until "</entry>", then returns the
	 * ids in file order.
	 */
	private ArrayList<String> componentTagParse(String currentLine) throws IOException {
		
		String line = currentLine;
		boolean tagnotover = true;
		ArrayList<String> result = new ArrayList<>();
		
		while(true) {
			String[] tokens = line.split(regex_space);
			for(String token : tokens) {
				
				if(token.contains("id=")) {
					result.add(token.split(regex_quot)[1]);
				}else if(token.equals("</entry>")) {
					tagnotover = false;
				}
			}
			if(tagnotover == false) break;
			
			if((line = reader.readLine()) == null) {
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Reads entry1, entry2 and the subtypes until "</relation>". ECrel and maplink relations are
	 * still read to their end, so their lines are consumed, but nothing is added.
	 */
	private void relationTagParse(String currentLine) throws IOException {
		
		String line = currentLine;
		String first = null;
		String second = null;
		String third = null;
		ArrayList<String> types = new ArrayList<>();
		boolean tagnotover = true;
		boolean skip = false;
		boolean finished = false;
		
		while(true) {
			String[] tokens = line.split(regex_space);
			for(String token : tokens) {
				
				if(token.contains("entry1=")) {
					first = token.split(regex_quot)[1];
				}else if(token.contains("entry2=")) {
					second = token.split(regex_quot)[1];
				}else if(token.contains("type=")) {
					String t = token.split(regex_quot)[1];
					if(t.equals("ECrel") || t.equals("maplink"))
						skip = true;
				}else if(token.equals("<subtype")) {
					// The subtype name is stored before the value= token on the same line is seen,
					// so that token can test for "compound".
					types.add(subtypeTagParse(line));
				}else if(!finished && token.contains("value=") && types.contains("compound")) {
					third = token.split(regex_quot)[1];
					finished = true;
				}else if(token.equals("</relation>")) {
					tagnotover = false;
					break;
				}
			}
			
			if(!tagnotover || (line = reader.readLine()) == null) 
				break;
		}
		
		if(skip) return;
		
		// A compound relation is split into entry1 to compound and compound to entry2, each Link
		// carrying the full subtype list.
		if(types.contains("compound")) {
			Place fp = kgml.getPlace(new Position(pathway, first));
			Place tp = kgml.getPlace(new Position(pathway, third));
			Place sp = kgml.getPlace(new Position(pathway, second));
			Link linkft = new Link(fp, tp); 
			Link linkts = new Link(tp, sp);
			
			kgml.add(fp, tp);
			kgml.add(tp, sp);
			kgml.add(linkft, new Relation(linkft, types));
			kgml.add(linkts, new Relation(linkts, types));
		}else if(types.contains("activation") || types.contains("inhibition") ||
				 types.contains("expression") || types.contains("repression") || 
				 types.contains("indirect_effect") || types.contains("state_change") || 
				 types.contains("binding/association") || types.contains("phosphorylation") || 
				 types.contains("dephosphorylation") || types.contains("glycosylation") || 
				 types.contains("ubiquitination") || types.contains("methylation")) {
			// Relations whose subtypes match none of these names add nothing.
			Place fp = kgml.getPlace(new Position(pathway, first));
			Place sp = kgml.getPlace(new Position(pathway, second));
			Link link = new Link(fp, sp);
			
			kgml.add(fp, sp);
			kgml.add(link, new Relation(link, types));
		}
	}
	
	/**
	 * Returns the name value of a subtype line; a name split by a space is joined with "_", e.g.
	 * name="state change" gives "state_change", which matches the names checked in
	 * relationTagParse.
	 */
	private String subtypeTagParse(String currentLine) {
		
		boolean half = false;
		String result = null;
		String[] tokens = currentLine.split(regex_space);
		
		for(String token : tokens) {
			// Empty tokens from repeated spaces are skipped, so the join takes the next real word.
			if(token == null || token.isEmpty()) continue;
			
			if(half) {
				result += underscore + token.split(regex_quot)[0];
				return result;
			}
			if(token.contains("name=")) {
				result = token.split(regex_quot)[1];
				
				if(token.charAt(token.length() - 1) != char_quot) {
					half = true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Reads the reaction's id, its type, and one substrate or product id per line until
	 * "</reaction>". Every type other than "reversible" is treated as irreversible.
	 */
	private void reactionTagParse(String currentLine) throws IOException {
		
		String line = currentLine;
		String mid = null;
		String irreverse = "irreversible";
		String reverse = "reversible";
		ArrayList<String> substrate = new ArrayList<>();
		ArrayList<String> product = new ArrayList<>();
		boolean irreversible = true;
		boolean tagnotover = true;
	
		while(true) {	
			
			String[] tokens = line.split(regex_space);
			for(String token : tokens) {
				
				if(token.contains("id=")) {
					mid = token.split(regex_quot)[1];
				}else if(token.contains("type=")) {
					if(token.split(regex_quot)[1].equals(reverse))
						irreversible = false;
				}else if(token.equals("<substrate")) {
					// Breaking here stops the substrate's own id= token from overwriting mid.
					substrate.add(subTagParse(line));
					break;
				}else if(token.equals("<product")) {
					product.add(subTagParse(line));
					break;
				}else if(token.equals("</reaction>")) {
					tagnotover = false;
					break;
				}
			}
			
			if(!tagnotover || (line = reader.readLine()) == null)
				break;
		}
		
		// Irreversible gives substrate to reaction to product; reversible adds both directions for
		// each substrate and product.
		if(irreversible) {
			for(String substrate_id : substrate) {
				addReaction(substrate_id, mid, irreverse);
			}
			for(String product_id : product) {
				addReaction(mid, product_id, irreverse);
			}
		}else {
			for(String substrate_id : substrate) {
				addReaction(mid, substrate_id, reverse);
				addReaction(substrate_id, mid, reverse);	
			}
			for(String product_id : product) {
				addReaction(mid, product_id, reverse);
				addReaction(product_id, mid, reverse);
			}
		}
	}
	
	/**
	 * Returns the last id= value on the line, or null if there is none.
	 */
	private String subTagParse(String currentLine) {
		
		String result = null;
		String[] tokens = currentLine.split(regex_space);
		
		for(String token : tokens) {
			if(token.contains("id=")) {
				result = token.split(regex_quot)[1]; 
			}
		}
		return result;
	}
	
	/**
	 * Skipped when either id has no Place, such as an entry without graphics or one drawn as a
	 * line.
	 */
	private void addReaction(String first_id, String second_id, String type) {
		ArrayList<String> types = new ArrayList<>();
		types.add(type);	
		Place first = kgml.getPlace(new Position(pathway, first_id));
		Place second = kgml.getPlace(new Position(pathway, second_id));
		if(first == null || second == null) {
			return;
		}
		Link link = new Link(first, second);
		Relation relation = new Relation(link, types);
		
		kgml.add(first, second);
		kgml.add(link, relation);
	}
}
