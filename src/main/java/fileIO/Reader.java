/*
 * Thin line reader over a file with a 1024-character buffer; callers loop until readLine returns
 * null and must call close themselves.
 */
package fileIO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class Reader {

	private BufferedReader br;

	public Reader(File targetFile) throws IOException{
		FileReader fr = new FileReader(targetFile);
		this.br = new BufferedReader(fr,1024);
	}

	public String readLine() throws IOException{
		return this.br.readLine();
	}

	public void close() throws IOException{
		this.br.close();
	}

}
