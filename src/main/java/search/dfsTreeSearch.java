/*
 * Searches depth-first through the graph held by the Kgi for simple loops that start and end at
 * the node looked up for a keyword and stay within a depth limit. Instead of recursion, a stack of
 * child queues drives the walk, and a parallel stack holds the current path. Each time the path
 * returns to the root, isFinal numbers the loop. Once that number passes the filter count, every
 * combination of relations between consecutive nodes' places is expanded, and each accepted
 * combination is written to a loop file and a place file. init must run before search because it
 * sets the root, keyword and loop counter.
 */
package search;

import dataBean.FileNavigator;
import dataBean.Kgi;
import dataBean.Link;
import dataBean.Node;
import dataBean.NodePath;
import dataBean.Pathway;
import dataBean.Place;
import dataBean.Relation;

import dataProcess.InputProcess;

import fileIO.Writer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

public class dfsTreeSearch {
	
	private Kgi kgi;
	
	private Node root;
	
	private int limit;
	
	/**
	 * Counts closed loops from 1; loops numbered at or below filter are counted but not expanded
	 * or written.
	 */
	private int loopid;
	
	private int filter;
	
	private String keyword;
	
	private FileNavigator fn;
	
	public dfsTreeSearch(FileNavigator fn, Kgi kgi, int limit){
		this.fn = fn;
		this.kgi = kgi;
		filter = 0;
		keyword = null;
		this.limit = limit;
	}
	
	public dfsTreeSearch(FileNavigator fn, Kgi kgi, int limit, int filter){
		this.fn = fn;
		this.kgi = kgi;
		this.filter = filter;
		keyword = null;
		this.limit = limit;
	}
	
	public void init(String key){
		loopid = 1;
		keyword = key;
		root = kgi.getNode(key);
	}
	
	public void init(String key, int filter){
		loopid = 1;
		this.filter = filter;
		keyword = key;
		root = kgi.getNode(key);
	}
	
	public void search() throws IOException{
		Writer writer_loop = new Writer(fn.getLoopFile(keyword));
		Writer writer_place = new Writer(fn.getPlaceFile(keyword));
		Node parent;
		Stack<Node> current = new Stack<>();
		Stack<Queue<Node>> stack = new Stack<>();
		Queue<Node> first = new LinkedList<>();
		first.offer(root);
		stack.push(first);
		do{
			if(!stack.peek().isEmpty()){
				parent = stack.peek().poll();
				// The root may reappear so that a loop can close, but any other node already on
				// the path is skipped, which keeps loops simple.
				if(parent.equals(root)||(!current.contains(parent))){
					current.push(parent);
					// The size check stops the starting root from counting as a finished loop; a
					// closed loop is popped at once so the search moves on to siblings.
					if(current.size()>1&&isFinal(writer_loop, writer_place, current)){
						current.pop();
					}else{
						// Depth is counted in queues: with limit 3, the first queue plus two child
						// queues fill the stack, and a third-level node is dropped instead of
						// expanded.
						if(!outLimit(stack)){
							stack.push(filter(next(parent),current.size()));
						}
						else{ 
							current.pop();
						}
					}
				}
			}else{
				// An exhausted queue means the node that pushed it is finished, so both stacks
				// shrink together; the root's own first queue empties only after the root has been
				// popped, hence the emptiness guard.
				stack.pop();
				if(!current.isEmpty()) current.pop();
			}
		}while(!stack.isEmpty());
		writer_loop.close();
		writer_place.close();
	}
	
	/**
	 * Keeps the root, plus any child that InputProcess.isLoopValid accepts for reaching the root
	 * within the remaining depth limit-currentSize.
	 */
	private Queue<Node> filter(Queue<Node> inputs, int currentSize){
		Queue<Node> result = new LinkedList<>();
		for(Node input:inputs){
			if(input.getId().equals(root.getId())){
				result.offer(input);
			}else if(InputProcess.isLoopValid(fn, kgi, input.getId(), 
					root.getId(), limit-currentSize)){
				result.offer(input);
			}
		}
		return result;
	}
	
	private Queue<Node> next(Node parent){
		Queue<Node> childs = new LinkedList<>();
		ArrayList<Node> nexts = kgi.getEdge(parent);
		// With no adjacency list, the node gets an empty queue and is popped on the next pass.
		if(nexts == null) return childs;
		for(Node next:nexts){
			childs.offer(next);
		}
		return childs;
	}
	
	private boolean outLimit(Stack<Queue<Node>> stack){
		if(stack.size()<limit) return false;
		return true;
	}
	
	private boolean isFinal(Writer wl, Writer wp, Stack<Node> current) throws IOException{
		if(current.peek().equals(root)){
			if(loopid>filter){
				// For a path of k nodes this yields k-1 lists, each holding every relation found
				// between any place of one node and any place of the next.
				ArrayList<ArrayList<Relation>> input = relationFilter(current);
				ArrayList<ArrayList<Relation>> result = new ArrayList<>();
				composite(wl, wp, input, result, new ArrayList<Relation>(), 0);
				save(wl, wp, current, result);
				System.out.println("Possible Loop "+loopid+": Complete...");
			}
			loopid++;
			return true;
		}
		return false;
	}
	
	/**********************
	@Para current: (n1, n2, ..., nk)
	@Ret result: (
				  (area11, area12, ..., area1p1),
				  (area21, area22, ..., area2p2),
				  ...
				  (areak-11, areak-12, ..., areak-1pk-1)
				 )
	@Acc result: all possible link between nodes 
	************************/
	private ArrayList<ArrayList<Relation>> relationFilter(Stack<Node> current){
		ArrayList<ArrayList<Relation>> result = new ArrayList<>();
		for(int index = 1; index < current.size(); index++){
			ArrayList<Relation> element = new ArrayList<>();
			Node node_a = current.elementAt(index-1);
			ArrayList<Place> places_a = kgi.getLocation(node_a);
			Node node_b = current.elementAt(index);
			ArrayList<Place> places_b = kgi.getLocation(node_b);
			for(Place a: places_a){
				for(Place b: places_b){
					Link key = new Link(a, b);
					if(kgi.relationContainsKey(key)){
						element.add(kgi.getRelation(key));
					}
				}
			}
			result.add(element);
		}
		return result;
	}
	
	/**********************
	@Para temp
	@Para index
	@Para input
	@Ret result: (
				  (place11, place12, ..., place1p1),
				  (place21, place22, ..., place2p2),
				  ...
				  (placek-11, placek-12, ..., placek-1pk-1)
				 )
	@Acc result: all composited posibble loops and links 
	************************/
	private void composite(Writer wl, Writer wp, ArrayList<ArrayList<Relation>> input,
			ArrayList<ArrayList<Relation>> result, ArrayList<Relation> temp, int index){
		// Builds the cartesian product of the lists: sizes 2, 1 and 3 give 6 combinations, and any
		// empty list gives none; temp is copied because it is reused while backtracking.
		if(index==input.size()){
			ArrayList<Relation> element = new ArrayList<>();
			for(Relation relation : temp){
				element.add(relation);
			}
			result.add(element);
			return;
		}
		ArrayList<Relation> relations = input.get(index);
		for(Relation relation: relations){
			temp.add(relation);
			composite(wl, wp, input, result, temp, index+1);
			temp.remove(temp.size()-1);
		}
	}
	
	private void save(Writer wl, Writer wp, Stack<Node> current, ArrayList<ArrayList<Relation>> relationArrays) throws IOException {
		for(ArrayList<Relation> relationArray: relationArrays){
			if(!isLegal(relationArray)){
				continue;
			}
			String content = generate(new NodePath(current), relationArray);
			wl.writeln(content);
			String placeph = generate(relationArray);
			wp.writeln(placeph);
		}
	}
	
	/**
	 * Accepts a combination if at least one relation carries a type other than
	 * "binding/association"; an empty combination is rejected.
	 */
	private boolean isLegal(ArrayList<Relation> relations){
		boolean isValid = false;
		for(Relation relation:relations){
			ArrayList<String> types = relation.getType();
			for(String type:types){
				if(!type.equals("binding/association")){
					isValid = true;
					break;
				}
			}
			if(isValid) break;
		}
		return isValid;
	}
	
	private String generate(NodePath np, ArrayList<Relation> relations){
		StringBuilder result = new StringBuilder();
		String space = " ";
		String pointer = "->";
		String colon = ":";
		result.append(np.toString());
		int index = 0;
		Place first;
		Pathway past = null, pathway;
		boolean noCross;
		// Each relation adds "->next" while its first place stays on the previous pathway, and
		// otherwise opens a segment " id:prev->next"; past starts null, so the first relation
		// always opens a segment.
		while(index<relations.size()){
			first = relations.get(index).getLink().getFirst();
			pathway = first.getPosition().getPathway();
			noCross = isSamePathway(pathway, past);
			if(noCross){
				result.append(pointer);
				result.append(np.get(index+1).getName());
			}else{
				result.append(space);
				result.append(pathway.getId());
				result.append(colon);
				result.append(np.get(index).getName());
				result.append(pointer);
				result.append(np.get(index+1).getName());
			}
			past = pathway;
			index++;
		}
		return result.toString();
	}
	
	private boolean isSamePathway(Pathway first, Pathway second){
		return first.equals(second);
	}
	
	/**
	 * Writes each relation's two places, each followed by "#".
	 */
	private String generate(ArrayList<Relation> relations){
		StringBuilder result = new StringBuilder();
		for(Relation relation:relations){
			Link link = relation.getLink();
			Place first = link.getFirst();
			Place second = link.getSecond();
			result.append(first.toString());
			result.append("#");
			result.append(second.toString());
			result.append("#");
		}
		return result.toString();
	}
}
