/*
 * Holds a fixed set of directory and file names passed in at construction and returns each through
 * its own getter. There are no setters, so the values stay as given for the object's life. The
 * class only stores the strings: it joins no paths, checks nothing and accepts null.
 */
package dataBean;

public class Setting{
    /**
     * Each stored value is the caller's raw string; whether it is absolute, relative or a bare
     * name is up to the caller, since nothing here combines rootPath or dirPath with the other
     * entries.
     */
    private String rootPath;
    private String dirPath;
    private String dataDir;
    private String inputDir;
    private String outputDir;
    private String keggDir;
    private String kgmlDir;
    private String kgiDir;
    private String entryDir;
    private String kgiFile;
    private String nameFile;
    private String srcFile;
    private String keyFile;
    private String loopFile;
    private String predictFile;
    private String layerFile;
    private String nodeFile;
    private String placeFile;
    private String trimFile;
    private String mergeFile;
    private String minrFile;
    private String relrFile;
    private String relpFile;
    
    /**
     * All 23 parameters are Strings taken by position, so swapping two arguments still compiles
     * and silently stores the wrong names. The parameter order matches the field declarations;
     * adding an entry means adding a field, a parameter, an assignment and a getter together, and
     * updating every caller.
     */
    public Setting(String rootPath, String dirPath, String dataDir, String inputDir, String outputDir, String keggDir, String kgmlDir, String kgiDir, String entryDir, String kgiFile, String nameFile, String srcFile, String keyFile, String loopFile, String predictFile, String layerFile, String nodeFile, String placeFile, String trimFile, String mergeFile, String minrFile, String relrFile, String relpFile){
	this.rootPath = rootPath;
	this.dirPath = dirPath;
	this.dataDir = dataDir;
	this.inputDir = inputDir;
	this.outputDir = outputDir;
	this.keggDir = keggDir;
	this.kgmlDir = kgmlDir;
	this.kgiDir = kgiDir;
	this.entryDir = entryDir;
	this.kgiFile = kgiFile;
	this.nameFile = nameFile;
	this.srcFile = srcFile;
	this.keyFile = keyFile;
	this.loopFile  = loopFile;
	this.predictFile  = predictFile;
	this.layerFile = layerFile;
	this.nodeFile = nodeFile;
	this.placeFile = placeFile;
	this.trimFile = trimFile;
	this.mergeFile = mergeFile;
	this.minrFile = minrFile;
	this.relrFile = relrFile;
	this.relpFile = relpFile;
    }
    
    /**
     * Getters return the stored reference directly, so getDirPath returns exactly what was passed
     * as the second constructor argument.
     */
    public String getDirPath(){
	return dirPath;
    }
    
    public String getRootPath(){
	return rootPath;
    }
    
    public String getDataDir(){
	return dataDir;
    }
    
    public String getInputDir(){
	return inputDir;
    }
    
    public String getOutputDir(){
	return outputDir;
    }
    
    public String getKeggDir(){
	return keggDir;
    }
    
    public String getKgmlDir(){
	return kgmlDir;
    }
    
    public String getKgiDir(){
	return kgiDir;
    }
    
    public String getEntryDir(){
	return entryDir;
    }
    
    public String getKgiFile(){
	return kgiFile;
    }
    
    public String getNameFile(){
	return nameFile;
    }
    
    public String getSrcFile(){
	return srcFile;
    }
    
    public String getKeyFile(){
	return keyFile;
    }
    
    public String getLoopFile(){
	return loopFile;
    }
    
    public String getPredictFile(){
	return predictFile;
    }
    
    public String getLayerFile(){
	return layerFile;
    }
    
    public String getNodeFile(){
	return nodeFile;
    }
    
    public String getPlaceFile(){
	return placeFile;
    }
    
    public String getTrimFile(){
	return trimFile;
    }
    
    public String getMergeFile(){
	return mergeFile;
    }
    
    public String getMinrFile(){
	return minrFile;
    }
    
    public String getRelrFile(){
	return relrFile;
    }
    
    public String getRelpFile(){
	return relpFile;
    }
}
