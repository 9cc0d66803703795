/*
 * Recovers the relation between each pair of consecutive places on a path, then writes those
 * relations into loop text. execute reads the place file line by line, parses each line into
 * places, and looks up the relation for every adjacent pair in the shared Kgi index. It writes
 * those relations, #-joined, to the relr file. merge reads the loop file and the relr file that
 * execute writes in step, replaces each -> in a loop line with icons for the relation types on the
 * matching relr line, and writes the result to the relp file. The keyword picks which files the
 * FileNavigator returns.
 */
package dataProcess;

import dataBean.FileNavigator;
import dataBean.Kgi;
import dataBean.Link;
import dataBean.Pathway;
import dataBean.Place;
import dataBean.Position;
import dataBean.Relation;

import fileIO.Reader;
import fileIO.Writer;

import java.io.IOException;
import java.util.ArrayList;

public class RelationRecovery
{
	
	private Kgi kgi;
	private String keyword;
	private FileNavigator fn;
	
	public RelationRecovery(FileNavigator fn,Kgi kgi,String keyword)
	{
		this.fn=fn;
		this.kgi=kgi;
		this.keyword=keyword;
	}
	
	public void execute() throws IOException
	{
		String line="";
		Reader r=new Reader(fn.getPlaceFile(keyword));
		while((line=r.readLine())!=null)
		{
			if(line.isEmpty())
			{continue;}
			else
			{
				ArrayList<Place> places=readPlaces(line);
				recovery(places);
			}
		}
		r.close();
	}
	
	public void merge() throws IOException
	{
		String lline="";
		String rline="";
		Reader lr=new Reader(fn.getLoopFile(keyword));
		Reader rr=new Reader(fn.getRelrFile(keyword));
		// Both readers advance together, so the nth loop line pairs with the nth relr line; the
		// loop stops as soon as either file runs out.
		while((lline=lr.readLine())!=null&&(rline=rr.readLine())!=null)
		{
			// An empty line on either side drops the pair, but both lines were already consumed,
			// so the two files stay aligned.
			if(lline.isEmpty()||rline.isEmpty())
			{continue;}
			else
			{
				save(merge(lline,rline));
			}
		}
		lr.close();
		rr.close();
	}
	
	// Replaces each "->" in the loop line with the icons of the matching relation types, cycling through them.
	private String merge(String lline, String rline) 
	{
		StringBuilder result=new StringBuilder();
		ArrayList<String> lists=extract(rline);
		String target[]=lline.split("->");
		result.append(target[0]);
		for(int index=1;index<target.length;index++)
		{
			// Arrows cycle through the type lists: with lists activation and
			// inhibition,phosphorylation, the line A->B->C becomes A#-->#B#--|#+p#C.
			int calIndex=(index-1)%lists.size();
			result.append(replace(lists.get(calIndex)));
			result.append(target[index]);
		}
		return result.toString();
	}
	
	/**
	 * Each comma-separated type becomes # plus its icon, and a closing # ends the group, so
	 * inhibition,phosphorylation gives #--|#+p#.
	 */
	private String replace(String input) 
	{
		StringBuilder result=new StringBuilder();
		String relations[]=input.split(",");
		for(int index=0;index<relations.length;index++)
		{
			result.append("#");
			result.append(relToIcon(relations[index]));
		}
		result.append("#");
		return result.toString();
	}

	/**
	 * Collects the text between each Types:[ token and the next ] token, joining the
	 * space-separated pieces with no separator, so tokens inhibition, and phosphorylation give
	 * inhibition,phosphorylation; tokens outside the brackets are ignored.
	 */
	private ArrayList<String> extract(String rline) 
	{
		ArrayList<String> result=new ArrayList<String>();
		String elements[]=rline.split(" ");
		String box="";
		boolean toRecord=false;
		for(String element:elements)
		{
			if(toRecord&&element.equals("]"))
			{toRecord=false;result.add(box);box="";continue;}
			else if(toRecord)
			{box+=element;continue;}
			else if(element.equals("Types:["))
			{toRecord=true;continue;}
		}
		return result;
	}

	private void save(String relation_loop) throws IOException 
	{
	      Writer writer=new Writer(fn.getRelpFile(keyword));
		  writer.writeln(relation_loop);
		  writer.close();
	}
	
	/**
	 * Unknown types return null, which StringBuilder.append in replace writes as the text null;
	 * activation and expression share one icon, as do inhibition and repression.
	 */
	public String relToIcon(String type)
	{
		switch(type)
		{
			case "indirect_effect":
			{
				return "..>";
			}
			case "state_change":
			{
				return "...";
			}
			case "binding/association":
			{
				return "---";
			}
			case "dissociation":
			{
				return "-+-";
			}
			case "missing_interaction":
			{
				return "-/-";
			}
			case "phosphorylation":
			{
				return "+p";
			}
			case "dephosphorylation":
			{
				return "-p";
			}
			case "glycosylation":
			{
				return "+g";
			}
			case "ubiquitination":
			{
				return "+u";
			}
			case "methylation":
			{
				return "+m";
			}
			case "activation":
			{
				return "-->";
			}
			case "inhibition":
			{
				return "--|";
			}
			case "expression":
			{
				return "-->";
			}
			case "repression":
			{
				return "--|";
			}
		}
		return null;
	}

	/**
	 * Splits the line at # into places and each place at spaces or commas into key:value tokens;
	 * any key not found leaves its field as an empty string.
	 */
	public ArrayList<Place> readPlaces(String  input)
	{
		ArrayList<Place> places=new ArrayList<Place>();
		String place[]=input.split("#");
		for(String p:place)
		{
			String elements[]=p.split(" |,");
			String yCoordinate="";
			String xCoordinate="";
			String height="";
			String width="";
			String title="";
			String number="";
			String org="";
			String positionid="";
			String pathwayid="";
			for(String element:elements)
			{
				// Checks run in order and the first match wins, so Id:path: must stay ahead of the
				// plain Id: test, which would otherwise take the pathway id as the position id.
				if(element.contains("Id:path:"))
				{pathwayid=element.split("Id:")[1];continue;}
				else if(element.contains("Org:"))
				{org=element.split(":")[1];continue;}
				else if(element.contains("Number:"))
				{number=element.split(":")[1];continue;}
				else if(element.contains("Title:"))
				{title=element.split("Title:")[1];continue;}
				else if(element.contains("Id:"))
				{positionid=element.split("Id:")[1];continue;}
				else if(element.contains("Width:"))
				{width=element.split("Width:")[1];continue;}
				else if(element.contains("Height:"))
				{height=element.split("Height:")[1];continue;}
				else if(element.contains("At:("))
				{
					// The comma splits the coordinates over two tokens: At:(12,34) gives At:(12
					// and 34), so x is 12 once the opening bracket is dropped and y is 34 once the
					// closing one is dropped.
					String trim=element.split("At:")[1];
					xCoordinate=trim.substring(1);
					continue;
				}
				else if(element.contains(")"))
				{yCoordinate=element.substring(0,element.length()-1);continue;}
			}
			Pathway pathway=new Pathway(pathwayid,org,number,title);
			Position position=new Position(pathway,positionid);
			Place result=new Place(position,width,height,xCoordinate,yCoordinate);
			places.add(result);
		}
		return places;
	}
	
	private void recovery(ArrayList<Place> places) throws IOException
	{
		ArrayList<Relation> relations=new ArrayList<Relation>();
		// Pairs each place with the next, so n places give n-1 relations, and a line with one
		// place gives none.
		for(int index=1;index<places.size();index++)
		{
			Place first=places.get(index-1);
			Place second=places.get(index);
			Relation relation=getPlacePlaceRelation(first,second);
			relations.add(relation);
		}
		save(relations);
	}

	private Relation getPlacePlaceRelation(Place a,Place b)
	{
		Link key=new Link(a,b);
		return kgi.getRelation(key);
	}

	private void save(ArrayList<Relation> input) throws IOException 
	{
	      Writer writer=new Writer(fn.getRelrFile(keyword));
		  StringBuilder result=new StringBuilder();
		  for(Relation p:input)
		  {result.append(p+"#");}
	      writer.writeln(result.toString());
	      writer.close();
	}
	
}
