/*
 * Wraps a file in a 1024-char BufferedWriter, creating any missing parent directories and the file
 * itself first. The four constructors without an encoding go through FileWriter, which uses the
 * platform default charset. The four with an encoding go through FileOutputStream and
 * OutputStreamWriter. Text stays in the buffer until it fills or close is called, so callers must
 * call close to get everything on disk.
 */
package fileIO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class Writer {

	private File targetFile;
	/**
	 * When true, new text goes after the existing contents; when false, the file is truncated on
	 * open. Constructors without this flag set it to true.
	 */
	private boolean append;

	/**
	 * The single output stream shared by all write methods; it is opened in the constructor and
	 * released only by close.
	 */
	private BufferedWriter bw;

	public Writer(String filePath) throws IOException{
		this.targetFile = new File(filePath);
		// Resolving to an absolute path first gives a relative name such as "out.txt" a real
		// parent directory.
		this.targetFile.getAbsoluteFile().getParentFile().mkdirs();
		// Has no effect if the file already exists, so existing contents are kept until the append
		// flag decides.
		this.targetFile.createNewFile();
		this.append = true;

		// Without an encoding argument, characters are encoded with the platform default charset.
		FileWriter fw = new FileWriter(this.targetFile,this.append);
		this.bw = new BufferedWriter(fw,1024);
	}

	public Writer(File targetFile) throws IOException{
		this.targetFile = targetFile;
		this.targetFile.getAbsoluteFile().getParentFile().mkdirs();
		this.targetFile.createNewFile();
		this.append = true;

		FileWriter fw = new FileWriter(this.targetFile,this.append);
		this.bw = new BufferedWriter(fw,1024);
	}

	public Writer(String filePath, boolean append) throws IOException{
		this.targetFile = new File(filePath);
		this.targetFile.getAbsoluteFile().getParentFile().mkdirs();
		this.targetFile.createNewFile();
		this.append = append;

		FileWriter fw = new FileWriter(this.targetFile,this.append);
		this.bw = new BufferedWriter(fw,1024);
	}

	public Writer(File targetFile, boolean append) throws IOException{
		this.targetFile = targetFile;
		this.targetFile.getAbsoluteFile().getParentFile().mkdirs();
		this.targetFile.createNewFile();
		this.append = append;

		FileWriter fw = new FileWriter(this.targetFile,this.append);
		this.bw = new BufferedWriter(fw,1024);
	}

	public Writer(String filePath, String encode) throws IOException{
		this.targetFile = new File(filePath);
		this.targetFile.getAbsoluteFile().getParentFile().mkdirs();
		this.targetFile.createNewFile();
		this.append = true;

		FileOutputStream fos = new FileOutputStream(this.targetFile,this.append);
		// An unknown charset name fails here with UnsupportedEncodingException, which is an
		// IOException.
		OutputStreamWriter osw = new OutputStreamWriter(fos,encode);
		this.bw = new BufferedWriter(osw,1024);
	}

	public Writer(File targetFile, String encode) throws IOException{
		this.targetFile = targetFile;
		this.targetFile.getAbsoluteFile().getParentFile().mkdirs();
		this.targetFile.createNewFile();
		this.append = true;

		FileOutputStream fos = new FileOutputStream(this.targetFile,this.append);
		OutputStreamWriter osw = new OutputStreamWriter(fos,encode);
		this.bw = new BufferedWriter(osw,1024);
	}

	public Writer(String filePath, boolean append, String encode) throws IOException{
		this.targetFile = new File(filePath);
		this.targetFile.getAbsoluteFile().getParentFile().mkdirs();
		this.targetFile.createNewFile();
		this.append = append;

		FileOutputStream fos = new FileOutputStream(this.targetFile,this.append);
		OutputStreamWriter osw = new OutputStreamWriter(fos,encode);
		this.bw = new BufferedWriter(osw,1024);
	}

	public Writer(File targetFile, boolean append, String encode) throws IOException{
		this.targetFile = targetFile;
		this.targetFile.getAbsoluteFile().getParentFile().mkdirs();
		this.targetFile.createNewFile();
		this.append = append;

		FileOutputStream fos = new FileOutputStream(this.targetFile,this.append);
		OutputStreamWriter osw = new OutputStreamWriter(fos,encode);
		this.bw = new BufferedWriter(osw,1024);
	}

	public File getFile(){
		return this.targetFile;
	}
	public String getFilePath(){
		return this.targetFile.getAbsolutePath();
	}
	/**
	 * Writes the text as given, with no line ending, so several calls build one line.
	 */
	public void write(String inputString) throws IOException{
		this.bw.write(inputString);
	}
	/**
	 * newLine writes the platform line separator, for example "\r\n" on Windows and "\n"
	 * elsewhere.
	 */
	public void writeln() throws IOException{
		this.bw.newLine();
	}
	public void writeln(String inputString) throws IOException{
		this.bw.write(inputString);
		this.bw.newLine();
	}

	/**
	 * Flushes any buffered text and closes the underlying stream; later writes fail with
	 * IOException.
	 */
	public void close() throws IOException{
		this.bw.close();
	}

}
