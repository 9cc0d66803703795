/*
 * Builds a project folder from a root location, a directory name and a date label. It then writes
 * a settings file "init.stg" into that folder, listing the root, the names and a set of derived
 * paths as key=value; lines. The root is either one of three fixed locations picked by an int code
 * or any path string. rootIsType records which form was used, so the settings file can repeat it.
 * Construct first, then call settingInitialize before getSettingFile is relied on.
 */
package init;

import fileIO.Writer;

import java.io.File;
import java.io.IOException;

public class Initialization {

	/**
	 * Root codes for the int constructor; any other value is treated the same as DESKTOP.
	 */
	public static final int USER_HOME = 0;
	public static final int DESKTOP = 1;
	public static final int USER_DIR = 2;

	/**
	 * Selects which root field is meaningful: rootType when true, rootString when false.
	 */
	private boolean rootIsType;
	private int rootType;
	private String rootString;
	private String dir;
	private String date;

	private File projectDir;

	private final String Setting_File_Name = "init.stg";

	/**
	 * Project initialization Class.
	 * @param root Root Folder is USER_HOME, DESKTOP or USER_DIR(current dir).
	 * @param dir Project Folder.
	 * @param date Project will attach date to project name.
	 */
	public Initialization(int root,String dir,String date){
		this.rootIsType = true;
		this.rootType = root;
		this.dir = dir;
		this.date = date;
		String rootParent = "";
		// Picks the base folder, then appends dir to it. For USER_DIR with dir "proj", the result
		// is <user.dir>/proj.
		switch(root){
		case Initialization.USER_HOME:
			rootParent = System.getProperty("user.home") + File.separator + dir ;
			break;
		case Initialization.DESKTOP:
			rootParent = System.getProperty("user.home") + File.separator + "Desktop" + File.separator + dir ;
			break;
		case Initialization.USER_DIR:
			rootParent = System.getProperty("user.dir") + File.separator + dir ;
			break;
		default:
			rootParent = System.getProperty("user.home") + File.separator + "Desktop" + File.separator + dir ;
			break;
		}
		// Adds a second level named dir_date. For example, dir "proj" and date "v1" under USER_DIR
		// give <user.dir>/proj/proj_v1.
		this.projectDir = new File(rootParent + File.separator + dir + '_' + date);
		this.projectDir.getParentFile().mkdirs();
		this.projectDir.mkdirs();
	}
	/**
	 * Project initialization Class.
	 * @param rootString Root Folder.
	 * @param dir Project name.
	 * @param date Project attach date to project name.
	 */
	public Initialization(String rootString,String dir,String date){
		this.rootIsType = false;
		this.rootString = rootString;
		this.dir = dir;
		this.date = date;
		// Same layout as the int constructor, but based on the given path. Root "/data", dir
		// "proj" and date "v1" give /data/proj/proj_v1.
		String rootParent = rootString + File.separator + dir;
		this.projectDir = new File(rootParent + File.separator + dir + '_' + date);
		this.projectDir.getParentFile().mkdirs();
		this.projectDir.mkdirs();
	}

	/**
	 * Setting file default.
	 * @throws IOException
	 */
	public void settingInitialize() throws IOException{
		// Arguments are positional and must match the 21 parameters in order. For example,
		// "Trim_Report.tr" fills trim and "Min_Report.mr" fills minr.
		this.settingInitialize("Database",
				"Keyword",
				"Report",
				"Kegg_Kgml_Source",
				"Kegg_Pathway_Kgml",
				"Kgml_Information",
				"Entry_Data",
				"Kgml_Info.ki",
				"Name_Table.ed",
				"All_Keyword.ak",
				"Use_Keyword.uk",
				"Feedback_Loop.fl",
				"Loop_Existence.le",
				"Layer_Information.li",
				"Node_Information.ni",
				"Place_Path.pph",
				"Trim_Report.tr",
				"Min_Report.mr",
				"Merge_Report.mgr",
				"Relation_Report.rlr",
				"Relation_Loop.rlp"
				);
	}

	/**
	 * Setting file configuration; writes the setting file only if it does not exist yet.
	 * @throws IOException
	 */
	public void settingInitialize(String data,
			String input,
			String output,
			String kegg,
			String kgml,
			String kgi,
			String entry,
			String kgin,
			String name,
			String src,
			String key,
			String loop,
			String predict,
			String layer,
			String node,
			String place,
			String trim,
			String minr,
			String merge,
			String relr,
			String relp
			) throws IOException {
		System.out.println("Initializing System...");
		File setting = new File(this.projectDir,Setting_File_Name);
		// An existing settings file is left untouched, so this call can be repeated without
		// overwriting earlier values.
		if(!setting.exists()){
			setting.createNewFile();
			// The file was just created empty, so the default append mode writes from the start.
			Writer w = new Writer(setting);
			// Writes the root as a code name if the int constructor was used, otherwise as the
			// quoted path string.
			if (this.rootIsType){
				switch(this.rootType){
				case Initialization.USER_HOME:
					w.writeln("root=USER_HOME;");
					break;
				case Initialization.DESKTOP:
					w.writeln("root=DESKTOP;");
					break;
				case Initialization.USER_DIR:
					w.writeln("root=USER_DIR;");
					break;
				default:
					w.writeln("root=DESKTOP;");
					break;
				}
			}else{ w.writeln("root=\"" + this.rootString + "\";"); }
			w.writeln("dir=\"" + this.dir + "\";");
			w.writeln("date=\"" + this.date + "\";");
			w.writeln();
			// These lines refer to other keys by name in brackets, such as [dir] and [data],
			// joined to a quoted value with - or +.
			w.writeln("data=[dir]-\"" + data + "\";");
			w.writeln("input=[def]-\"" + input + "\";");
			w.writeln("output=[def]-\"" + output + "\";");
			w.writeln("kegg=[data]-\"" + kegg + "\";");
			w.writeln("kgml=[data]-\"" + kgml + "\";");
			w.writeln("kgi=[data]-\"" + kgi + "\";");
			w.writeln("entry=[data]-\"" + entry + "\";");
			w.writeln();
			w.writeln("kgin=[kgi]+\"" + kgin + "\";");
			w.writeln("name=[entry]+\"" + name + "\";");
			w.writeln("src=[input]+\"" + src + "\";");
			w.writeln("key=[input]+\"" + key + "\";");
			w.writeln("loop=[output]+\"" + loop + "\";");
			w.writeln("predict=[output]+\"" + predict + "\";");
			w.writeln("layer=[output]+\"" + layer + "\";");
			w.writeln("node=[output]+\"" + node + "\";");
			w.writeln("place=[output]+\"" + place + "\";");
			w.writeln("trim=[output]+\"" + trim + "\";");
			// merge is written before minr, the reverse of the parameter order.
			w.writeln("merge=[output]+\"" + merge + "\";");
			w.writeln("minr=[output]+\"" + minr + "\";");
			w.writeln("relr=[output]+\"" + relr + "\";");
			// The last entry uses write, not writeln, so the file ends without a trailing line
			// break.
			w.write("relp=[output]+\"" + relp + "\";");
			// Closing flushes the buffered lines; without it the file could stay empty.
			w.close();
		}
		else{
			System.out.println("System Initialized.");
		}
		System.out.println("Complete Initializing System!");
	}
	/**
	 * @return File Setting_File_Name
	 */
	public File getSettingFile(){
		// Always returns the expected path, even when the file is missing; in that case it only
		// prints a warning.
		File result = new File(this.projectDir,Setting_File_Name);
		if (!result.exists()){
			System.out.println("Error: No setting File.");
			System.out.println("Please run InitializationMain first!");
		}
		return result;
	}
}
