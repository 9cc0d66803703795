/*
 * Reads a settings file of name=value commands into a Setting, and turns a Setting into a
 * FileNavigator of full paths. parse splits each line at ; into commands and stores each resolved
 * value in the field the command names. Values can refer to fields set earlier through [name]
 * tokens, so the order of commands in the file matters. analyze then joins each relative path held
 * by the Setting to the Setting's root path.
 */
package dataProcess;

import dataBean.FileNavigator;
import dataBean.Setting;

import fileIO.Reader;

import java.io.File;
import java.io.IOException;

public class SettingProcess 
{
	
	private File setting;
	/**
	 * dir and date are used only to expand [def] and [dir] in later values; they are not passed on
	 * to the Setting.
	 */
	private String date;
	private String dir;
	private String data;
	private String input;
	private String output;
	private String kegg;
	private String kgml;
	private String kgi;
	private String entry;
	private String kgin;
	private String name;
	private String src;
	private String key;
	private String loop;
	private String predict;
	private String layer;
	private String node;
	private String place;
	private String trim;
	private String merge;
	private String minr;
	private String relr;
	private String relp;
	
	public SettingProcess(File setting)
	{
		this.setting=setting;
		// Every field starts as an empty string, so a [name] reference to a setting not read yet
		// expands to nothing rather than null.
		kegg="";output="";input="";data="";dir="";date="";
		key="";src="";kgin="";entry="";kgi="";kgml="";node="";
		layer="";predict="";name="";loop="";relp="";relr="";
		minr="";merge="";trim="";place="";
	}
	
	public Setting parse() throws IOException
	{
		Reader r=new Reader(setting);
		{
			String line;
			while((line=r.readLine())!=null)
			{
				// Several commands may share one line, and the empty piece left by a trailing ; is
				// skipped.
				String[] cmds=line.split(";");
				for(String cmd:cmds)
				{
					if(cmd.equals(""))
					{continue;}
					else
					{
						// Only the text between the first and second = is used as the value; a
						// command with no value prints an error and is skipped.
						String[] token=cmd.split("=");
						if(token.length<2)
						{System.out.println("Setting Lexical Error!");continue;}
						String param=token[0];
						String value=token[1];
						switch(param)
						{
							// root is accepted but ignored, since the Setting's first two paths
							// come from where the settings file sits.
							case "root":
							{
								break;
							}
							case "dir":
							{
								// resolve puts a separator before each plain token, and a quoted
								// value such as "abc" splits into an empty token and abc, giving
								// //abc with separator /; dropping two characters leaves abc.
								dir=resolve(value).substring(2);
								break;
							}
							case "date":
							{
								date=resolve(value).substring(2);
								break;
							}
							case "data":
							{
								data=resolve(value);
								break;
							}
							case "input":
							{
								input=resolve(value);
								break;
							}
							case "output":
							{
								output=resolve(value);
								break;
							}
							case "kegg":
							{
								kegg=resolve(value);
								break;
							}
							case "kgml":
							{
								kgml=resolve(value);
								break;
							}
							case "kgi":
							{
								kgi=resolve(value);
								break;
							}
							case "entry":
							{
								entry=resolve(value);
								break;
							}
							case "kgin":
							{
								kgin=resolve(value);
								break;
							}
							case "name":
							{
								name=resolve(value);
								break;
							}
							case "src":
							{
								src=resolve(value);
								break;
							}
							case "key":
							{
								key=resolve(value);
								break;
							}
							case "loop":
							{
								loop=resolve(value);
								break;
							}
							case "predict":
							{
								predict=resolve(value);
								break;
							}
							case "layer":
							{
								layer=resolve(value);
								break;
							}
							case "node":
							{
								node=resolve(value);
								break;
							}
							case "relp":
							{
								relp=resolve(value);
								break;
							}
							case "relr":
							{
								relr=resolve(value);
								break;
							}
							case "minr":
							{
								minr=resolve(value);
								break;
							}
							case "merge":
							{
								merge=resolve(value);
								break;
							}
							case "trim":
							{
								trim=resolve(value);
								break;
							}
							case "place":
							{
								place=resolve(value);
								break;
							}
							// Unknown names print an error and change nothing else.
							default:
							{
								System.out.println("Setting Lexical Error!");
								break;
							}
						}
					}
				}
			}
		}
		r.close();
		// The first two arguments are the directories three and two levels above the settings
		// file: for /a/b/c/s.txt they are /a and /a/b.
		return new Setting(setting.getParentFile().getParentFile().getParent(),setting.getParentFile().getParent(),
				data,input,output,kegg,kgml,kgi,entry,kgin,name,src,key,loop,predict,layer,node,place,trim,merge,
				minr,relr,relp);
	}

	// Builds a path from the value: [name] tokens expand to earlier settings, other tokens become path segments.
	private String resolve(String target)
	{
		String result="";
		// Tokens are split at +, - and double quotes, so a name containing a hyphen is cut in two;
		// [data]+kgml with data set to d becomes d/kgml with separator /.
		String[] tokens=target.split("\\+|-|\"");
		for(String token:tokens)
		{
			if(token.contains("["))
			{
				// [data] splits into an empty piece and data, so the name is para[1]; a reference
				// is appended without a leading separator.
				String[] para=token.split("\\[|\\]");
				// Only the names listed here can be referenced; any other name, such as kgin, adds
				// nothing.
				switch(para[1])
				{
					case "def":
					{
					    // [def] expands to dir, a separator, then dir and date joined by _, e.g.
					    // x/x_d for dir x and date d.
					    result+=dir+File.separator+dir+"_"+date;
					    break;
					}
					case "dir":
					{
						result+=dir;
						break;
					}
					case "data":
					{
						result+=data;
						break;
					}
					case "input":
					{
						result+=input;
						break;
					}
					case "output":
					{
						result+=output;
						break;
					}
					case "kegg":
					{
						result+=kegg;
						break;
					}
					case "kgml":
					{
						result+=kgml;
						break;
					}
					case "kgi":
					{
						result+=kgi;
						break;
					}
					case "entry":
					{
						result+=entry;
						break;
					}
				}
			}
			else
			{
				result+=File.separator+token;
			}
		}
		return result;
	}
	
	/**
	 * Joins each relative path from the Setting to its root path plus a separator; the root and
	 * dir paths themselves are passed unchanged.
	 */
	public FileNavigator analyze(Setting stg) throws IOException 
	{
		String rootPath=stg.getRootPath()+File.separator;
		FileNavigator fn=new FileNavigator(stg.getRootPath(),stg.getDirPath(),
				rootPath+stg.getDataDir(),rootPath+stg.getInputDir(),rootPath+stg.getOutputDir(),
				rootPath+stg.getKeggDir(),rootPath+stg.getKgmlDir(),rootPath+stg.getKgiDir(),
				rootPath+stg.getEntryDir(),rootPath+stg.getKgiFile(),rootPath+stg.getNameFile(),
				rootPath+stg.getSrcFile(),rootPath+stg.getKeyFile(),rootPath+stg.getLoopFile(),
				rootPath+stg.getPredictFile(),rootPath+stg.getLayerFile(),rootPath+stg.getNodeFile(),
				rootPath+stg.getPlaceFile(),rootPath+stg.getTrimFile(),rootPath+stg.getMergeFile(),
				rootPath+stg.getMinrFile(),rootPath+stg.getRelrFile(),rootPath+stg.getRelpFile());
		return fn;
	}

	/**
	 * Builds the same paths as the other overload, with species passed first to the FileNavigator
	 * constructor that takes it.
	 */
	public FileNavigator analyze(Setting stg,String species) throws IOException 
	{
		String rootPath=stg.getRootPath()+File.separator;
		FileNavigator fn=new FileNavigator(species,stg.getRootPath(),stg.getDirPath(),
				rootPath+stg.getDataDir(),rootPath+stg.getInputDir(),rootPath+stg.getOutputDir(),
				rootPath+stg.getKeggDir(),rootPath+stg.getKgmlDir(),rootPath+stg.getKgiDir(),
				rootPath+stg.getEntryDir(),rootPath+stg.getKgiFile(),rootPath+stg.getNameFile(),
				rootPath+stg.getSrcFile(),rootPath+stg.getKeyFile(),rootPath+stg.getLoopFile(),
				rootPath+stg.getPredictFile(),rootPath+stg.getLayerFile(),rootPath+stg.getNodeFile(),
				rootPath+stg.getPlaceFile(),rootPath+stg.getTrimFile(),rootPath+stg.getMergeFile(),
				rootPath+stg.getMinrFile(),rootPath+stg.getRelrFile(),rootPath+stg.getRelpFile());
		return fn;
	}

}
