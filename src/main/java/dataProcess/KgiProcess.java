/*
 * Merges a list of Kgml graphs into one Kgi, and saves or reads a Kgi as a text file with seven
 * lines, one per table. merge runs the mix steps in a fixed order, and connectEdge runs last
 * because it reads the merged relation and inside tables. For nodes, places and relations the
 * first Kgml holding a key supplies the entry. Later relations with the same key only add their
 * types, while link, location and inside entries are all handed to Kgi.add. save and read must
 * agree on the line order, and every table except nodes is written as alternating key and value
 * JSON values separated by spaces.
 */
package dataProcess;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonStreamParser;
import com.google.gson.reflect.TypeToken;

import dataBean.FileNavigator;
import dataBean.Kgi;
import dataBean.Kgml;
import dataBean.Link;
import dataBean.Node;
import dataBean.Place;
import dataBean.Position;
import dataBean.Relation;

import fileIO.Reader;
import fileIO.Writer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

public class KgiProcess {
	/**
	 * The Kgi being built; merge adds into this same instance, so a second call adds onto the
	 * result of the first rather than starting fresh.
	 */
	private Kgi kgi;
	/**
	 * Input graphs, only read here; their order decides which Kgml wins when a node, place or
	 * relation key appears in more than one.
	 */
	private ArrayList<Kgml> kgmls;

	public KgiProcess(ArrayList<Kgml> kgmls) {
		this.kgi = new Kgi();
		this.kgmls = kgmls;
	}

	/**
	 * connectEdge reads kgi's relations and inside lists, so it must follow mixRelation and
	 * mixInside or edges would be built from incomplete tables.
	 */
	public Kgi merge() {
		mixNode();
		mixPlace();
		mixRelation();
		mixLink();
		mixLocation();
		mixInside();
		connectEdge();
		return this.kgi;
	}

	// merge node
	private void mixNode() {
		for (Kgml kgml : kgmls) {

			Set<String> keys = kgml.getNodeKeys();
			for (String key : keys) {
				Node node = kgml.getNode(key);
				// First occurrence wins: with kgmls [A, B] both holding key "x", A's node is kept
				// and B's is skipped.
				if (!kgi.nodeContainsKey(key)) {
					kgi.add(node);
				}
			}
		}
	}

	// merge place
	private void mixPlace() {
		for (Kgml kgml : kgmls) {

			Set<Position> keys = kgml.getPlaceKeys();
			for (Position key : keys) {
				Place place = kgml.getPlace(key);
				if (!kgi.placeContainsKey(key)) {
					kgi.add(key, place);
				}
			}
		}
	}

	// merge relation
	private void mixRelation() {
		for (Kgml kgml : kgmls) {

			Set<Link> keys = kgml.getRelationKeys();
			for (Link key : keys) {
				Relation relation = kgml.getRelation(key);
				if (!kgi.relationContainsKey(key)) {
					kgi.add(key, relation);
				} else {
					// Types from every later Kgml are added onto the relation already stored;
					// whether repeated types are skipped is decided by Relation.addType.
					Relation old_relation = kgi.getRelation(key);
					for (String new_type : relation.getType()) {
						old_relation.addType(new_type);
					}
				}
			}
		}
	}

	// merge link
	private void mixLink() {
		for (Kgml kgml : kgmls) {

			Set<Place> keys = kgml.getLinkKeys();
			for (Place key : keys) {
				ArrayList<Place> places = kgml.getLink(key);
				for (Place p : places) {
					// No contains check here, so any duplicate handling for the same pair rests
					// with Kgi.add.
					kgi.add(key, p);
				}
			}
		}

	}

	// merge location
	private void mixLocation() {
		for (Kgml kgml : kgmls) {

			Set<Node> keys = kgml.getLocationKeys();
			for (Node key : keys) {
				ArrayList<Place> places = kgml.getLocation(key);
				for (Place p : places) {
					kgi.add(key, p);
				}
			}
		}
	}

	// merge inside
	private void mixInside() {
		for (Kgml kgml : kgmls) {

			Set<Place> keys = kgml.getInsideKeys();
			for (Place key : keys) {
				ArrayList<Node> nodes = kgml.getInside(key);
				for (Node n : nodes) {
					kgi.add(key, n);
				}
			}
		}
	}

	/**
	 * For each relation between two places, adds an edge from every node inside the first place to
	 * every node inside the second; with 2 and 3 nodes that is 6 add calls.
	 */
	private void connectEdge() {
		Set<Link> relation_keys = this.kgi.getRelationKeys();
		for (Link relation_key : relation_keys) {
			Place first = relation_key.getFirst();
			Place second = relation_key.getSecond();

			ArrayList<Node> first_nodes = kgi.getInside(first);
			ArrayList<Node> second_nodes = kgi.getInside(second);

			for (Node first_node : first_nodes) {
				for (Node second_node : second_nodes) {
					this.kgi.add(first_node, second_node);
				}
			}
		}
	}

	// ---------save & read-------------------//

	public static void save(FileNavigator fn, Kgi kgi) throws IOException {
		// The order of these writeln calls is the file format; read consumes the lines in exactly
		// this order, so both must change together.
		Writer w = new Writer(fn.getKgiFile());
		w.writeln(KgiProcess.nodeToJson(kgi.getNode()));
		w.writeln(KgiProcess.placeToJson(kgi.getPlace()));
		w.writeln(KgiProcess.relationToJson(kgi.getRelation()));
		w.writeln(KgiProcess.linkToJson(kgi.getLink()));
		w.writeln(KgiProcess.locationToJson(kgi.getLocation()));
		w.writeln(KgiProcess.insideToJson(kgi.getInside()));
		w.writeln(KgiProcess.edgeToJson(kgi.getEdge()));
		w.close();
	}

	public static Kgi read(FileNavigator fn) throws IOException {
		Reader r = new Reader(fn.getKgiFile());
		// Each readLine takes the next table in the order save wrote it.
		Hashtable<String, Node> node = KgiProcess.nodeFromJson(r.readLine());
		Hashtable<Position, Place> place = KgiProcess.placeFromJson(r.readLine());
		Hashtable<Link, Relation> relation = KgiProcess.relationFromJson(r.readLine());
		Hashtable<Place, ArrayList<Place>> link = KgiProcess.linkFromJson(r.readLine());
		Hashtable<Node, ArrayList<Place>> location = KgiProcess.locationFromJson(r.readLine());
		Hashtable<Place, ArrayList<Node>> inside = KgiProcess.insideFromJson(r.readLine());
		Hashtable<Node, ArrayList<Node>> edge = KgiProcess.edgeFromJson(r.readLine());
		r.close();

		return new Kgi(node, place, relation, link, location, inside, edge);
	}

	/**
	 * Keyed by String, so Gson writes the whole table as one JSON object on one line.
	 */
	private static String nodeToJson(Hashtable<String, Node> node) {
		Gson gson = new Gson();
		return gson.toJson(node);
	}

	/**
	 * Each key and each value is serialized separately and joined by single spaces, giving "k1 v1
	 * k2 v2" for two entries and an empty string for an empty table. Hashtable iteration order is
	 * unspecified, but each value always follows its own key.
	 */
	private static String placeToJson(Hashtable<Position, Place> place) {
		String space = " ";

		Gson gson = new Gson();

		StringBuilder result = new StringBuilder();
		int index = 0;
		int limit = place.size();

		for (Position key : place.keySet()) {
			result.append(gson.toJson(key));
			result.append(space);
			result.append(gson.toJson(place.get(key)));
			index++;
			// Adds the separator only between pairs, so the line has no trailing space.
			if (index < limit) {
				result.append(space);
			}
		}

		return result.toString();
	}

	/**
	 * Same key-space-value format as placeToJson, with Link keys and Relation values.
	 */
	private static String relationToJson(Hashtable<Link, Relation> relation) {
		String space = " ";

		Gson gson = new Gson();

		StringBuilder result = new StringBuilder();
		int index = 0;
		int limit = relation.size();

		for (Link key : relation.keySet()) {
			result.append(gson.toJson(key));
			result.append(space);
			result.append(gson.toJson(relation.get(key)));
			index++;
			if (index < limit) {
				result.append(space);
			}
		}

		return result.toString();
	}

	/**
	 * Same pair format; each value is a whole list written as one JSON array.
	 */
	private static String linkToJson(Hashtable<Place, ArrayList<Place>> link) {
		String space = " ";

		Gson gson = new Gson();

		StringBuilder result = new StringBuilder();
		int index = 0;
		int limit = link.size();

		for (Place key : link.keySet()) {
			result.append(gson.toJson(key));
			result.append(space);
			result.append(gson.toJson(link.get(key)));
			index++;
			if (index < limit) {
				result.append(space);
			}
		}

		return result.toString();
	}

	/**
	 * Same pair format with Node keys and lists of places as values.
	 */
	private static String locationToJson(Hashtable<Node, ArrayList<Place>> location) {
		String space = " ";

		Gson gson = new Gson();

		StringBuilder result = new StringBuilder();
		int index = 0;
		int limit = location.size();

		for (Node key : location.keySet()) {
			result.append(gson.toJson(key));
			result.append(space);
			result.append(gson.toJson(location.get(key)));
			index++;
			if (index < limit) {
				result.append(space);
			}
		}

		return result.toString();
	}

	/**
	 * Same pair format with Place keys and lists of nodes as values.
	 */
	private static String insideToJson(Hashtable<Place, ArrayList<Node>> inside) {
		String space = " ";

		Gson gson = new Gson();

		StringBuilder result = new StringBuilder();
		int index = 0;
		int limit = inside.size();

		for (Place key : inside.keySet()) {
			result.append(gson.toJson(key));
			result.append(space);
			result.append(gson.toJson(inside.get(key)));
			index++;
			if (index < limit) {
				result.append(space);
			}
		}

		return result.toString();
	}

	/**
	 * Same pair format for the edge table built by connectEdge.
	 */
	private static String edgeToJson(Hashtable<Node, ArrayList<Node>> edge) {
		String space = " ";

		Gson gson = new Gson();

		StringBuilder result = new StringBuilder();
		int index = 0;
		int limit = edge.size();

		for (Node key : edge.keySet()) {
			result.append(gson.toJson(key));
			result.append(space);
			result.append(gson.toJson(edge.get(key)));
			index++;
			if (index < limit) {
				result.append(space);
			}
		}

		return result.toString();
	}

	/**
	 * The TypeToken gives Gson the full generic type, so values come back as Node objects rather
	 * than generic maps.
	 */
	private static Hashtable<String, Node> nodeFromJson(String jsonStr) {
		Gson gson = new Gson();
		return gson.fromJson(jsonStr, new TypeToken<Hashtable<String, Node>>() {
		}.getType());
	}

	/**
	 * The stream parser yields the space-separated JSON values in turn, and isKey alternates
	 * between them. For "k1 v1 k2 v2", k1 is read with no put, then v1 completes the pair and (k1,
	 * v1) is stored.
	 */
	private static Hashtable<Position, Place> placeFromJson(String jsonStr) {
		Gson gson = new Gson();
		Position key = null;
		Place value = null;
		boolean isKey = true;

		JsonStreamParser key_values = new JsonStreamParser(jsonStr);
		Hashtable<Position, Place> result = new Hashtable<Position, Place>();
		while (key_values.hasNext()) {
			JsonElement key_value = key_values.next();
			if (isKey) {
				key = gson.fromJson(key_value, Position.class);
				isKey = false;
			} else {
				value = gson.fromJson(key_value, Place.class);
				isKey = true;
			}

			// A put happens only after a value, when isKey is back to true; a trailing key with no
			// value is never stored, and a pair where either side parsed to null is skipped.
			if (key != null && value != null && isKey) {
				result.put(key, value);
			}
		}

		return result;
	}

	/**
	 * Same alternating parse as placeFromJson, with Link keys and Relation values.
	 */
	private static Hashtable<Link, Relation> relationFromJson(String jsonStr) {
		Gson gson = new Gson();
		Link key = null;
		Relation value = null;
		boolean isKey = true;

		JsonStreamParser key_values = new JsonStreamParser(jsonStr);
		Hashtable<Link, Relation> result = new Hashtable<Link, Relation>();
		while (key_values.hasNext()) {
			JsonElement key_value = key_values.next();
			if (isKey) {
				key = gson.fromJson(key_value, Link.class);
				isKey = false;
			} else {
				value = gson.fromJson(key_value, Relation.class);
				isKey = true;
			}

			if (key != null && value != null && isKey) {
				result.put(key, value);
			}
		}

		return result;
	}

	/**
	 * Same alternating parse; the value is a JSON array of places.
	 */
	private static Hashtable<Place, ArrayList<Place>> linkFromJson(String jsonStr) {
		Gson gson = new Gson();
		Place key = null;
		ArrayList<Place> value = null;
		boolean isKey = true;

		JsonStreamParser key_values = new JsonStreamParser(jsonStr);
		Hashtable<Place, ArrayList<Place>> result = new Hashtable<Place, ArrayList<Place>>();
		while (key_values.hasNext()) {
			JsonElement key_value = key_values.next();
			if (isKey) {
				key = gson.fromJson(key_value, Place.class);
				isKey = false;
			} else {
				// The TypeToken keeps the element type, so the list holds Place objects.
				value = gson.fromJson(key_value, new TypeToken<ArrayList<Place>>() {
				}.getType());
				isKey = true;
			}

			if (key != null && value != null && isKey) {
				result.put(key, value);
			}
		}

		return result;
	}

	/**
	 * Same alternating parse with Node keys and lists of places.
	 */
	private static Hashtable<Node, ArrayList<Place>> locationFromJson(String jsonStr) {
		Gson gson = new Gson();
		Node key = null;
		ArrayList<Place> value = null;
		boolean isKey = true;

		JsonStreamParser key_values = new JsonStreamParser(jsonStr);
		Hashtable<Node, ArrayList<Place>> result = new Hashtable<Node, ArrayList<Place>>();
		while (key_values.hasNext()) {
			JsonElement key_value = key_values.next();
			if (isKey) {
				key = gson.fromJson(key_value, Node.class);
				isKey = false;
			} else {
				value = gson.fromJson(key_value, new TypeToken<ArrayList<Place>>() {
				}.getType());
				isKey = true;
			}

			if (key != null && value != null && isKey) {
				result.put(key, value);
			}
		}

		return result;
	}

	/**
	 * Same alternating parse with Place keys and lists of nodes.
	 */
	private static Hashtable<Place, ArrayList<Node>> insideFromJson(String jsonStr) {
		Gson gson = new Gson();
		Place key = null;
		ArrayList<Node> value = null;
		boolean isKey = true;

		JsonStreamParser key_values = new JsonStreamParser(jsonStr);
		Hashtable<Place, ArrayList<Node>> result = new Hashtable<Place, ArrayList<Node>>();
		while (key_values.hasNext()) {
			JsonElement key_value = key_values.next();
			if (isKey) {
				key = gson.fromJson(key_value, Place.class);
				isKey = false;
			} else {

				value = gson.fromJson(key_value, new TypeToken<ArrayList<Node>>() {
				}.getType());
				isKey = true;
			}

			if (key != null && value != null && isKey) {
				result.put(key, value);
			}
		}

		return result;
	}

	/**
	 * Same alternating parse for the edge table, with Node keys and lists of nodes.
	 */
	private static Hashtable<Node, ArrayList<Node>> edgeFromJson(String jsonStr) {
		Gson gson = new Gson();
		Node key = null;
		ArrayList<Node> value = null;
		boolean isKey = true;

		JsonStreamParser key_values = new JsonStreamParser(jsonStr);
		Hashtable<Node, ArrayList<Node>> result = new Hashtable<Node, ArrayList<Node>>();
		while (key_values.hasNext()) {
			JsonElement key_value = key_values.next();
			if (isKey) {
				key = gson.fromJson(key_value, Node.class);
				isKey = false;
			} else {
				value = gson.fromJson(key_value, new TypeToken<ArrayList<Node>>(){}.getType());
				isKey = true;
			}

			if (key != null && value != null && isKey) {
				result.put(key, value);
			}
		}

		return result;
	}

}
