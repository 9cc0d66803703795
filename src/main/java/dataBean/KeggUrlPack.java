/*
 * Holds the site roots and path fragments used to build KEGG request addresses, plus fixed query
 * and format strings. Only the constructors set values and the getters only read them, so an
 * instance never changes after creation. The three constructors differ in how much the caller
 * supplies: nothing, the two site roots, or every root and path.
 */
package dataBean;

//KEGG検索で利用するURLの集合体のクラス
public class KeggUrlPack{
   private String genomeSiteURL, keggSiteURL, overviewUrlPath, mapImgUrlPath, koImgUrlPath, kgmlUrlPath;
   
   //後のURLの生成時に利用するkgmlファイル関係の文字列
   public static final String kgmlUrlParaEntry = "entry=";
   public static final String kgmlUrlParaFormat = "&format=kgml";
   public static final String imgFormat = "png";
   public static final String kgmlFormat = "kgml";

   //初期URL
   public KeggUrlPack(){
      genomeSiteURL = "http://www.genome.jp";
      keggSiteURL = "http://www.kegg.jp";
      overviewUrlPath = "/kegg/pathway.html";
      mapImgUrlPath = "/kegg/pathway/map/map";
      koImgUrlPath = "/kegg/pathway/ko/ko";
      kgmlUrlPath = "/kegg-bin/download?";
   }
   
   //サイトURLのみ指定し、パスは初期値を使うコンストラクタ
   public KeggUrlPack(String genomeSiteURL, String keggSiteURL){
      // The four path assignments repeat the defaults of the no-argument constructor, so changing
      // a default means editing both constructors.
      this.genomeSiteURL = genomeSiteURL;
      this.keggSiteURL = keggSiteURL;
      this.overviewUrlPath = "/kegg/pathway.html";
      this.mapImgUrlPath = "/kegg/pathway/map/map";
      this.koImgUrlPath = "/kegg/pathway/ko/ko";
      this.kgmlUrlPath = "/kegg-bin/download?";
   }
   
   //全てのURLとパスを指定するコンストラクタ
   public KeggUrlPack(String genomeSiteURL, String keggSiteURL, String overviewUrlPath, String mapImgUrlPath, String koImgUrlPath, String kgmlUrlPath){
      this.genomeSiteURL = genomeSiteURL;
      this.keggSiteURL = keggSiteURL;
      this.overviewUrlPath = overviewUrlPath;
      this.mapImgUrlPath = mapImgUrlPath;
      this.koImgUrlPath = koImgUrlPath;
      // Only this constructor appends the "?" itself, so the caller passes the download path
      // without it: "/kegg-bin/download" becomes "/kegg-bin/download?", matching the default. A
      // path that already ends in "?" would come out ending in "??".
      this.kgmlUrlPath = kgmlUrlPath + "?";
   }
   
   public String getGenomeSiteURL(){
      return genomeSiteURL;
   }

   public String getKeggSiteURL(){
      return keggSiteURL;
   }

   public String getOverviewUrlPath(){
      return overviewUrlPath;
   }

   public String getMapImgUrlPath(){
      return mapImgUrlPath;
   }

   public String getKoImgUrlPath(){
      return koImgUrlPath;
   }

   public String getKgmlUrlPath(){
      return kgmlUrlPath;
   }
}
