/*
 * Builds the setting scaffold for a root, directory and date given on the command line. create
 * maps three keyword roots to Initialization constants and treats any other root as a literal
 * folder path; AnalysisMain reuses create to find the setting file.
 */
package init;

import java.io.IOException;

public class InitializationMain {

	public static void main(String[] args) throws IOException{
		if (args.length != 3){
			System.out.println("Usage: InitializationMain <root> <dir> <date>");
			System.out.println("  root: USER_HOME, DESKTOP, USER_DIR or a folder path; date without '-'");
			return;
		}
		create(args[0], args[1], args[2]).settingInitialize();
	}

	static Initialization create(String root, String dir, String date){
		switch(root){
		case "USER_HOME":
			return new Initialization(Initialization.USER_HOME, dir, date);
		case "DESKTOP":
			return new Initialization(Initialization.DESKTOP, dir, date);
		case "USER_DIR":
			return new Initialization(Initialization.USER_DIR, dir, date);
		default:
			return new Initialization(root, dir, date);
		}
	}
}
