/*
 * Maps a fixed set of configured directory and file paths onto species-scoped locations on disk,
 * and creates those locations when they are asked for. The constructors turn each path string into
 * a File, build species subfolders under the KEGG and KGML directories, and create the shared
 * directories. Each file getter resolves its template through checkFile or checkInput. These
 * insert the species, plus a keyword id or batch name where one is given, between the template's
 * parent and its name, create the file if absent, and cache it in the matching s-prefixed field.
 * The Parent, Name and Path getters share those caches, so any of them can create the file.
 */
package dataBean;

import java.io.File;
import java.io.IOException;

public class FileNavigator{
	/**
	 * Species code inserted as a folder level into resolved paths; empty when built by the
	 * constructor without a species, which makes every keyword and batch lookup return null.
	 */
	private String species;
	/**
	 * Used only for its name and path; unlike the data directories it is never created here and no
	 * file is resolved under it.
	 */
	private File rootDir;
	private File dirDir;
	private File dataDir;
	private File inputDir;
	private File outputDir;
	private File keggDir;
	private File kgmlDir;
	private File kgiDir;
	private File entryDir;
	/**
	 * Template files: only each template's parent and name are used, as the base that the
	 * species-level copy is placed under.
	 */
	private File kgiFile;
	private File nameFile;
	private File srcFile;
	private File keyFile;

	/**
	 * Templates resolved per keyword, so each resolved copy lives in its own species/id folder.
	 */
	private File loopFile;
	private File predictFile;
	private File layerFile;
	private File nodeFile;
	private File placeFile;
	private File trimFile;
	private File mergeFile;
	private File minrFile;
	private File relrFile;
	private File relpFile;
	
	/**
	 * Species-level locations: the two directories are fixed at construction, while the files
	 * start null and are filled lazily by checkFile or checkInput.
	 */
	private File sKeggDir;
	private File sKgmlDir;
	private File sKgiFile;
	private File sNameFile;
	private File sSrcFile;
	private File sKeyFile;

	/**
	 * Each of these caches the file for one keyword id at a time; asking for another id replaces
	 * it rather than adding to it.
	 */
	private File sLoopFile;
	private File sPredictFile;
	private File sLayerFile;
	private File sNodeFile;
	private File sPlaceFile;
	private File sTrimFile;
	private File sMergeFile;
	private File sMinrFile;
	private File sRelrFile;
	private File sRelpFile;

	/**
	 * Stores every path without checking that it exists, then creates the directories that later
	 * files are written under. mkdirs returns true only when it made the directory now, so
	 * directories that already exist print nothing, and a failed creation is equally silent.
	 */
	public FileNavigator(String species , String rootDirPath , String dirDirPath , String dataDirPath , String inputDirPath , String outputDirPath , String keggDirPath , String kgmlDirPath , String kgiDirPath , String entryDirPath ,
			             String kgiFilePath , String nameFilePath , String srcFilePath , String keyFilePath ,
			             String loopFilePath , String predictFilePath , String layerFilePath ,
			             String nodeFilePath , String placeFilePath , String trimFilePath ,
			             String mergeFilePath , String minrFilePath , String relrFilePath , String relpFilePath) throws IOException{

		this.species = species;

		rootDir = new File(rootDirPath);
		dirDir = new File(dirDirPath);
		dataDir = new File(dataDirPath);
		inputDir = new File(inputDirPath);
		outputDir = new File(outputDirPath);
		keggDir = new File(keggDirPath);
		kgmlDir = new File(kgmlDirPath);
		kgiDir = new File(kgiDirPath);
		entryDir = new File(entryDirPath);
		kgiFile = new File(kgiFilePath);
		nameFile = new File(nameFilePath);
		srcFile = new File(srcFilePath);
		keyFile = new File(keyFilePath);
		loopFile = new File(loopFilePath);
		predictFile = new File(predictFilePath);
		layerFile = new File(layerFilePath);
		nodeFile = new File(nodeFilePath);
		placeFile = new File(placeFilePath);
		trimFile = new File(trimFilePath);
		mergeFile = new File(mergeFilePath);
		minrFile = new File(minrFilePath);
		relrFile = new File(relrFilePath);
		relpFile = new File(relpFilePath);
		
		// With species sp1 and keggDirPath data/kegg this is data/kegg/sp1; the KGML folder
		// follows the same pattern.
		sKeggDir = new File(keggDirPath , this.species);
		sKgmlDir = new File(kgmlDirPath , this.species);
		sKgiFile = null;
		sNameFile = null;
		sSrcFile = null;
		sKeyFile = null;
		sLoopFile = null;
		sPredictFile = null;
		sLayerFile = null;
		sNodeFile = null;
		sPlaceFile = null;
		sTrimFile = null;
		sMergeFile = null;
		sMinrFile = null;
		sRelrFile = null;
		sRelpFile = null;

		System.out.println("Creating Directories and Files...");

		// Only these directories are made here; rootDir, dirDir and the template files are left
		// alone, and resolved files appear later through checkFile and checkInput.
		if (dataDir.mkdirs() == true) {
			System.out.println("Succeeded: " + dataDir.getAbsolutePath());
		}
		if (inputDir.mkdirs() == true) {
			System.out.println("Succeeded: " + inputDir.getAbsolutePath());
		}
		if (outputDir.mkdirs() == true) {
			System.out.println("Succeeded: " + outputDir.getAbsolutePath());
		}		
		if (keggDir.mkdirs() == true) {
			System.out.println("Succeeded: " + keggDir.getAbsolutePath());
		}
		if (kgmlDir.mkdirs() == true) {
			System.out.println("Succeeded: " + kgmlDir.getAbsolutePath());
		}
		if (kgiDir.mkdirs() == true) {
			System.out.println("Succeeded: " + kgiDir.getAbsolutePath());
		}
		if (entryDir.mkdirs() == true) {
			System.out.println("Succeeded: " + entryDir.getAbsolutePath());
		}
		if (sKeggDir.mkdirs() == true) {
			System.out.println("Succeeded: " + sKeggDir.getAbsolutePath());
		}
		if (sKgmlDir.mkdirs() == true) {
			System.out.println("Succeeded: " + sKgmlDir.getAbsolutePath());
		}

		System.out.println("Complete Creating Directories and Files!");
		
	}

	/**
	 * Same set-up with species left empty: checkFile(sfile, file) then places files directly
	 * beside their templates, while every keyword or batch lookup prints an error and returns
	 * null.
	 */
	public FileNavigator(String rootDirPath , String dirDirPath , String dataDirPath , String inputDirPath , String outputDirPath , String keggDirPath , String kgmlDirPath , String kgiDirPath , String entryDirPath ,
			String kgiFilePath , String nameFilePath , String srcFilePath , String keyFilePath ,
			String loopFilePath , String predictFilePath , String layerFilePath ,
			String nodeFilePath , String placeFilePath , String trimFilePath ,
			String mergeFilePath , String minrFilePath , String relrFilePath , String relpFilePath) throws IOException{
		
		species = "";

		rootDir = new File(rootDirPath);
		dirDir = new File(dirDirPath);
		dataDir = new File(dataDirPath);
		inputDir = new File(inputDirPath);
		outputDir = new File(outputDirPath);
		keggDir = new File(keggDirPath);
		kgmlDir = new File(kgmlDirPath);
		kgiDir = new File(kgiDirPath);
		entryDir = new File(entryDirPath);
		kgiFile = new File(kgiFilePath);
		nameFile = new File(nameFilePath);
		srcFile = new File(srcFilePath);
		keyFile = new File(keyFilePath);
		loopFile = new File(loopFilePath);
		predictFile = new File(predictFilePath);
		layerFile = new File(layerFilePath);
		nodeFile = new File(nodeFilePath);
		placeFile = new File(placeFilePath);
		trimFile = new File(trimFilePath);
		mergeFile = new File(mergeFilePath);
		minrFile = new File(minrFilePath);
		relrFile = new File(relrFilePath);
		relpFile = new File(relpFilePath);
		
		sKeggDir = new File(keggDirPath , species);
		sKgmlDir = new File(kgmlDirPath , species);
		sKgiFile = null;
		sNameFile = null;
		sSrcFile = null;
		sKeyFile = null;
		sLoopFile = null;
		sPredictFile = null;
		sLayerFile = null;
		sNodeFile = null;
		sPlaceFile = null;
		sTrimFile = null;
		sMergeFile = null;
		sMinrFile = null;
		sRelrFile = null;
		sRelpFile = null;

		System.out.println("Creating Directories and Files...");

		if (dataDir.mkdirs() == true) {
			System.out.println("Succeeded: " + dataDir.getAbsolutePath());
		}
		if (inputDir.mkdirs() == true) {
			System.out.println("Succeeded: " + inputDir.getAbsolutePath());
		}
		if (outputDir.mkdirs() == true) {
			System.out.println("Succeeded: " + outputDir.getAbsolutePath());
		}
		if (keggDir.mkdirs() == true) {
			System.out.println("Succeeded: " + keggDir.getAbsolutePath());
		}
		if (kgmlDir.mkdirs() == true) {
			System.out.println("Succeeded: " + kgmlDir.getAbsolutePath());
		}
		if (kgiDir.mkdirs() == true) {
			System.out.println("Succeeded: " + kgiDir.getAbsolutePath());
		}
		if (entryDir.mkdirs() == true) {
			System.out.println("Succeeded: " + entryDir.getAbsolutePath());
		}
		if (sKeggDir.mkdirs() == true) {
			System.out.println("Succeeded: " + sKeggDir.getAbsolutePath());
		}
		if (sKgmlDir.mkdirs() == true) {
			System.out.println("Succeeded: " + sKgmlDir.getAbsolutePath());
		}

		System.out.println("Complete Creating Directories and Files!");
		
	}
	
	public File getRootDir(){
		return rootDir;
	}
	
	public File getDirDir(){
		return dirDir;
	}
	
	public File getDataDir(){
		return dataDir;
	}
	
	public File getInputDir(){
		return inputDir;
	}
	
	public File getOutputDir(){
		return outputDir;
	}
	
	public File getSKeggDir(){
		return sKeggDir;
	}
	
	/**
	 * Returns the species subfolder rather than kgmlDir itself, unlike getKgiDir and getEntryDir,
	 * which return the configured directories.
	 */
	public File getKgmlDir(){
		return sKgmlDir;
	}
	
	public File getKgiDir(){
		return kgiDir;
	}
	
	public File getEntryDir(){
		return entryDir;
	}
		
	/**
	 * Returns the cached file whenever one exists; otherwise it builds parent/species/name, or
	 * parent/name with no species, and creates any missing folders and an empty file. Example:
	 * template out/kgi.txt with species sp1 gives out/sp1/kgi.txt. The caller must store the
	 * result back in its field, or the next call repeats the work.
	 */
	private File checkFile(File sfile , File file) throws IOException{
		if (sfile != null) {
			return sfile;
		}
		String parent = file.getParent();
		String fileName = file.getName();
		if (this.species.isEmpty()) {
			sfile = new File(parent + File.separator + fileName);
		}
		else {
			sfile = new File(parent + File.separator + this.species + File.separator + fileName);
		}
		// createNewFile returns false if the file appeared in the meantime, so only a newly made
		// file is reported; an IOException from it reaches the getter's caller.
		if (!sfile.exists()) {
			sfile.getParentFile().mkdirs();
			if (sfile.createNewFile()) {
				System.out.println("Succeeded: " + sfile.getAbsolutePath());
			}
		}
		return sfile;
	}
	
	/**
	 * Resolves a keyword of the form species:id to parent/species/id/name. Example: template
	 * out/loop.txt, field species sp1 and keyword sp1:42 give out/sp1/42/loop.txt.
	 */
	private File checkFile(File sfile , File file , String keyword) throws IOException{
		
		// A keyword without a colon makes index 1 throw ArrayIndexOutOfBoundsException, and text
		// after a second colon is dropped. This local species shadows the field, so the check
		// below uses this.species explicitly.
		String species = keyword.split(":")[0];
		String keywordId = keyword.split(":")[1];

		// The cache is matched on the id folder name alone, so a cached file is returned before
		// any species check. A different id falls through and rebuilds the path, and the caller
		// then replaces its cached file.
		if (sfile != null && sfile.getParentFile().getName().equals(keywordId)) {
			return sfile;
		}
		String parent = file.getParent();
		String fileName = file.getName();
		// A null return also overwrites the caller's cache field, and the Parent, Name and Path
		// getters then throw NullPointerException when they use it.
		if (this.species.isEmpty() || !species.equals(this.species)) {
			System.out.println("Error: Pleace check your species argument is equal to your keyword's species.");
			return null;
		}
		else {
			// The species folder comes from the field; after the check above it equals the
			// keyword's species.
			sfile = new File(parent + File.separator + this.species + File.separator + keywordId + File.separator + fileName);
		}
		if (!sfile.exists()) {
			sfile.getParentFile().mkdirs();
			if (sfile.createNewFile()) {
				System.out.println("Succeeded: " + sfile.getAbsolutePath());
			}
		}
		return sfile;
	}
	
	/**
	 * Works like the keyword form, but is keyed by a batch name and has no species to compare.
	 * Example: template in/src.txt, species sp1 and batch b1 give in/sp1/b1/src.txt. The cache is
	 * reused only while its folder name equals batchName.
	 */
	private File checkInput(File sfile , File file , String batchName) throws IOException{
		if (sfile != null && sfile.getParentFile().getName().equals(batchName)) {
			return sfile;
		}
		String parent = file.getParent();
		String fileName = file.getName();
		// Only an empty species fails here; the message reuses the keyword-check wording.
		if (this.species.isEmpty()) {
			System.out.println("Error: Pleace check your species argument is equal to your keyword's species.");
			return null;
		}
		else {
			// Unlike the keyword form, this species is the field, because no local variable
			// shadows it.
			sfile = new File(new File(new File(parent + File.separator + species) , batchName) , fileName) ;
		}
		if (!sfile.exists()) {
			sfile.getParentFile().mkdirs();
			if (sfile.createNewFile()) {
				System.out.println("Succeeded: " + sfile.getAbsolutePath());
			}
		}
		return sfile;
	}
	
	/**
	 * The first call resolves the path and may create an empty file on disk; later calls return
	 * the cached file unchanged.
	 */
	public File getKgiFile() throws IOException{
		sKgiFile = checkFile(sKgiFile , kgiFile);
		return sKgiFile;
	}
	
	public File getNameFile() throws IOException{
		sNameFile = checkFile(sNameFile , nameFile);
		return sNameFile;
	}
	
	/**
	 * The src and key files both follow checkInput's rule, so a new batch name replaces the cached
	 * file, and an empty species returns null.
	 */
	public File getSrcFile(String batchName) throws IOException{
		sSrcFile = checkInput(sSrcFile , srcFile , batchName);
		return sSrcFile;
	}
	
	public File getKeyFile(String batchName) throws IOException{
		sKeyFile = checkInput(sKeyFile , keyFile , batchName);
		return sKeyFile;
	}
	
	/**
	 * Each keyword getter overwrites its single cached file, so alternating between two keywords
	 * rebuilds the path on every call.
	 */
	public File getLoopFile(String keyword) throws IOException{
		sLoopFile = checkFile(sLoopFile , loopFile , keyword);
		return sLoopFile;
	}
	
	public File getPredictFile(String keyword) throws IOException{
		sPredictFile = checkFile(sPredictFile , predictFile , keyword);
		return sPredictFile;
	}
	
	public File getLayerFile(String keyword) throws IOException{
		sLayerFile = checkFile(sLayerFile , layerFile , keyword);
		return sLayerFile;
	}
	
	public File getNodeFile(String keyword) throws IOException{
		sNodeFile = checkFile(sNodeFile , nodeFile , keyword);
		return sNodeFile;
	}
	
	public File getPlaceFile(String keyword) throws IOException{
		sPlaceFile = checkFile(sPlaceFile , placeFile , keyword);
		return sPlaceFile;
	}
	
	public File getTrimFile(String keyword) throws IOException{
		sTrimFile = checkFile(sTrimFile , trimFile , keyword);
		return sTrimFile;
	}
	
	public File getMergeFile(String keyword) throws IOException{
		sMergeFile = checkFile(sMergeFile , mergeFile , keyword);
		return sMergeFile;
	}
	
	public File getMinrFile(String keyword) throws IOException{
		sMinrFile = checkFile(sMinrFile , minrFile , keyword);
		return sMinrFile;
	}
	
	public File getRelrFile(String keyword) throws IOException{
		sRelrFile = checkFile(sRelrFile , relrFile , keyword);
		return sRelrFile;
	}
	
	public File getRelpFile(String keyword) throws IOException{
		sRelpFile = checkFile(sRelpFile , relpFile , keyword);
		return sRelpFile;
	}
	
	/**
	 * Directory parents come from the configured path as given, so this is null when that path has
	 * no parent part.
	 */
	public String getDirDirParent(){
		return dirDir.getParent();
	}
	
	public String getDataDirParent(){
		return dataDir.getParent();
	}
	
	public String getInputDirParent(){
		return inputDir.getParent();
	}
	
	public String getOutputDirParent(){
		return outputDir.getParent();
	}
	
	/**
	 * Parent of the species folder, which is the configured KEGG directory path; getKgmlDirParent
	 * does the same for KGML.
	 */
	public String getKeggDirParent(){
		return sKeggDir.getParent();
	}
	
	public String getKgmlDirParent(){
		return sKgmlDir.getParent();
	}
	
	public String getKgiDirParent(){
		return kgiDir.getParent();
	}
	
	public String getEntryDirParent(){
		return entryDir.getParent();
	}
	
	/**
	 * Resolves exactly as getKgiFile does, so the same disk side effects apply before the parent
	 * is taken.
	 */
	public String getKgiFileParent() throws IOException{
		sKgiFile = checkFile(sKgiFile , kgiFile);
		return sKgiFile.getParent();
	}

	public String getNameFileParent() throws IOException{
		sNameFile = checkFile(sNameFile , nameFile);
		return sNameFile.getParent();
	}

	/**
	 * Throws NullPointerException when checkInput returns null for an empty species.
	 */
	public String getSrcFileParent(String batchName) throws IOException{
		sSrcFile = checkInput(sSrcFile , srcFile , batchName);
		return sSrcFile.getParent();
	}

	public String getKeyFileParent(String batchName) throws IOException{
		sKeyFile = checkInput(sKeyFile , keyFile , batchName);
		return sKeyFile.getParent();
	}

	/**
	 * Resolves as getLoopFile does; for keyword sp1:42 the parent ends in sp1/42.
	 */
	public String getLoopFileParent(String keyword) throws IOException{
		sLoopFile = checkFile(sLoopFile , loopFile , keyword);
		return sLoopFile.getParent();
	}

	public String getPredictFileParent(String keyword) throws IOException{
		sPredictFile = checkFile(sPredictFile , predictFile , keyword);
		return sPredictFile.getParent();
	}

	public String getLayerFileParent(String keyword) throws IOException{
		sLayerFile = checkFile(sLayerFile , layerFile , keyword);
		return sLayerFile.getParent();
	}

	public String getNodeFileParent(String keyword) throws IOException{
		sNodeFile = checkFile(sNodeFile , nodeFile , keyword);
		return sNodeFile.getParent();
	}

	public String getPlaceFileParent(String keyword) throws IOException{
		sPlaceFile = checkFile(sPlaceFile , placeFile , keyword);
		return sPlaceFile.getParent();
	}
	
	public String getTrimFileParent(String keyword) throws IOException{
		sTrimFile = checkFile(sTrimFile , trimFile , keyword);
		return sTrimFile.getParent();
	}
	
	public String getMergeFileParent(String keyword) throws IOException{
		sMergeFile = checkFile(sMergeFile , mergeFile , keyword);
		return sMergeFile.getParent();
	}
	
	public String getMinrFileParent(String keyword) throws IOException{
		sMinrFile = checkFile(sMinrFile , minrFile , keyword);
		return sMinrFile.getParent();
	}
	
	public String getRelrFileParent(String keyword) throws IOException{
		sRelrFile = checkFile(sRelrFile , relrFile , keyword);
		return sRelrFile.getParent();
	}
	
	public String getRelpFileParent(String keyword) throws IOException{
		sRelpFile = checkFile(sRelpFile , relpFile , keyword);
		return sRelpFile.getParent();
	}
	
	/**
	 * Names come straight from the configured paths, with no resolution or disk access.
	 */
	public String getRootDirName(){
		return rootDir.getName();
	}
	
	public String getDirDirName(){
		return dirDir.getName();
	}
	
	public String getDataDirName(){
		return dataDir.getName();
	}
	
	public String getInputDirName(){
		return inputDir.getName();
	}
	
	public String getOutputDirName(){
		return outputDir.getName();
	}
	
	/**
	 * Returns the species folder's name, for example sp1, not the name of the configured KEGG
	 * directory.
	 */
	public String getKeggDirName(){
		return sKeggDir.getName();
	}
	
	public String getKgmlDirName(){
		return sKgmlDir.getName();
	}
	
	public String getKgiDirName(){
		return kgiDir.getName();
	}
	
	public String getEntryDirName(){
		return entryDir.getName();
	}
	
	/**
	 * Resolves first, so with species sp1 the result is still the template's own file name,
	 * kgi.txt in the example above.
	 */
	public String getKgiFileName() throws IOException{
		sKgiFile = checkFile(sKgiFile , kgiFile);
		return sKgiFile.getName();
	}
	
	public String getNameFileName() throws IOException{
		sNameFile = checkFile(sNameFile , nameFile);
		return sNameFile.getName();
	}
	
	public String getSrcFileName(String batchName) throws IOException{
		sSrcFile = checkInput(sSrcFile , srcFile , batchName);
		return sSrcFile.getName();
	}
	
	public String getKeyFileName(String batchName) throws IOException{
		sKeyFile = checkInput(sKeyFile , keyFile , batchName);
		return sKeyFile.getName();
	}
	
	public String getLoopFileName(String keyword) throws IOException{
		sLoopFile = checkFile(sLoopFile , loopFile , keyword);
		return sLoopFile.getName();
	}
	
	public String getPredictFileName(String keyword) throws IOException{
		sPredictFile = checkFile(sPredictFile , predictFile , keyword);
		return sPredictFile.getName();
	}
	
	public String getLayerFileName(String keyword) throws IOException{
		sLayerFile = checkFile(sLayerFile , layerFile , keyword);
		return sLayerFile.getName();
	}
	
	public String getNodeFileName(String keyword) throws IOException{
		sNodeFile = checkFile(sNodeFile , nodeFile , keyword);
		return sNodeFile.getName();
	}
	
	public String getPlaceFileName(String keyword) throws IOException{
		sPlaceFile = checkFile(sPlaceFile , placeFile , keyword);
		return sPlaceFile.getName();
	}
	
	public String getTrimFileName(String keyword) throws IOException{
		sTrimFile = checkFile(sTrimFile , trimFile , keyword);
		return sTrimFile.getName();
	}
	
	public String getMergeFileName(String keyword) throws IOException{
		sMergeFile = checkFile(sMergeFile , mergeFile , keyword);
		return sMergeFile.getName();
	}
	
	public String getMinrFileName(String keyword) throws IOException{
		sMinrFile = checkFile(sMinrFile , minrFile , keyword);
		return sMinrFile.getName();
	}
	
	public String getRelrFileName(String keyword) throws IOException{
		sRelrFile = checkFile(sRelrFile , relrFile , keyword);
		return sRelrFile.getName();
	}
	
	public String getRelpFileName(String keyword) throws IOException{
		sRelpFile = checkFile(sRelpFile , relpFile , keyword);
		return sRelpFile.getName();
	}
	
	/**
	 * Relative configured paths are made absolute against the process working directory.
	 */
	public String getRootDirPath(){
		return rootDir.getAbsolutePath();
	}
	
	public String getDirDirPath(){
		return dirDir.getAbsolutePath();
	}
	
	public String getDataDirPath(){
		return dataDir.getAbsolutePath();
	}
	
	public String getInputDirPath(){
		return inputDir.getAbsolutePath();
	}
	
	public String getOutputDirPath(){
		return outputDir.getAbsolutePath();
	}
	
	/**
	 * Absolute path of the species folder, not of keggDir.
	 */
	public String getKeggDirPath(){
		return sKeggDir.getAbsolutePath();
	}
	
	public String getKgmlDirPath(){
		return sKgmlDir.getAbsolutePath();
	}
	
	public String getKgiDirPath(){
		return kgiDir.getAbsolutePath();
	}
	
	public String getEntryDirPath(){
		return entryDir.getAbsolutePath();
	}
		
	/**
	 * Absolute path of the resolved species-level file, not of the template.
	 */
	public String getKgiFilePath() throws IOException{
		sKgiFile = checkFile(sKgiFile , kgiFile);
		return sKgiFile.getAbsolutePath();
	}
	
	public String getNameFilePath() throws IOException{
		sNameFile = checkFile(sNameFile , nameFile);
		return sNameFile.getAbsolutePath();
	}
	
	/**
	 * Uses the cached file only if it belongs to this batch name; otherwise it resolves and
	 * creates a new one.
	 */
	public String getSrcFilePath(String batchName) throws IOException{
		sSrcFile = checkInput(sSrcFile , srcFile , batchName);
		return sSrcFile.getAbsolutePath();
	}
	
	public String getKeyFilePath(String batchName) throws IOException{
		sKeyFile = checkInput(sKeyFile , keyFile , batchName);
		return sKeyFile.getAbsolutePath();
	}
	
	/**
	 * For a keyword whose species differs from the field, checkFile returns null, so this call
	 * throws NullPointerException.
	 */
	public String getLoopFilePath(String keyword) throws IOException{
		sLoopFile = checkFile(sLoopFile , loopFile , keyword);
		return sLoopFile.getAbsolutePath();
	}
	
	public String getPredictFilePath(String keyword) throws IOException{
		sPredictFile = checkFile(sPredictFile , predictFile , keyword);
		return sPredictFile.getAbsolutePath();
	}
	
	public String getLayerFilePath(String keyword) throws IOException{
		sLayerFile = checkFile(sLayerFile , layerFile , keyword);
		return sLayerFile.getAbsolutePath();
	}
	
	public String getNodeFilePath(String keyword) throws IOException{
		sNodeFile = checkFile(sNodeFile , nodeFile , keyword);
		return sNodeFile.getAbsolutePath();
	}
	
	public String getPlaceFilePath(String keyword) throws IOException{
		sPlaceFile = checkFile(sPlaceFile , placeFile , keyword);
		return sPlaceFile.getAbsolutePath();
	}
	
	public String getTrimFilePath(String keyword) throws IOException{
		sTrimFile = checkFile(sTrimFile , trimFile , keyword);
		return sTrimFile.getAbsolutePath();
	}
	
	public String getMergeFilePath(String keyword) throws IOException{
		sMergeFile = checkFile(sMergeFile , mergeFile , keyword);
		return sMergeFile.getAbsolutePath();
	}
	
	public String getMinrFilePath(String keyword) throws IOException{
		sMinrFile = checkFile(sMinrFile , minrFile , keyword);
		return sMinrFile.getAbsolutePath();
	}
	
	public String getRelrFilePath(String keyword) throws IOException{
		sRelrFile = checkFile(sRelrFile , relrFile , keyword);
		return sRelrFile.getAbsolutePath();
	}
	
	public String getRelpFilePath(String keyword) throws IOException{
		sRelpFile = checkFile(sRelpFile , relpFile , keyword);
		return sRelpFile.getAbsolutePath();
	}

}
