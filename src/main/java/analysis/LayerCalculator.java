/*
 * Computes node layers of a graph from a starting node, where next expands a layer into the
 * deduplicated children that kgi.getEdge returns. calculate serializes each layer to JSON through
 * a layer file chosen by fn and keyword, and judge reuses next to test whether one node reaches
 * another within a layer limit.
 */
package analysis;

import com.google.gson.Gson;

import dataBean.FileNavigator;
import dataBean.Kgi;
import dataBean.Node;

import fileIO.Writer;

import java.io.IOException;
import java.util.ArrayList;

public class LayerCalculator {
    //负责生成层文件
    private Kgi kgi;
    private String keyword;
    private FileNavigator fn;
    public LayerCalculator(FileNavigator fn,Kgi kgi,String key){
        this.fn=fn;
        this.kgi = kgi;
        keyword=key;
    }

    /*
    层级寻址：
    从根节点开始逐层计算到第times层，并保存每一层
     */
    public void calculate(Node root,int times)throws IOException{
        int i=1;
        ArrayList<Node> parent=new ArrayList<>();
        parent.add(root);
        // The root alone counts as layer 1, so times=3 saves the root plus two expanded layers,
        // and times<=1 saves only the root.
        save(parent);
        while (i<times){
            ArrayList<Node> child=next(parent);
            //保存层级列表
            save(child);
            parent=child;
            i++;
        }
    }
    private void save(ArrayList<Node> layer)throws IOException{
        // Each call opens and closes its own Writer on the same path, which depends only on fn and
        // keyword.
        Writer writer=new Writer(fn.getLayerFile(keyword));
        Gson gson=new Gson();
        String jsonStr=gson.toJson(layer);
        writer.writeln(jsonStr);
        writer.close();
    }

    /**
     * Breadth-first check whether {@code end} is reachable from {@code start}
     * within {@code times} layers.
     */
    public boolean judge(Node start,Node end,int times){
        //只有一层时，仅当起点与终点相同才算可达
        if(times==1||start.equals(end)){
            return start.equals(end);
        }
        boolean result =false;
        //以A-B为定,A为父节点，B为子节点，深层达到同样时优先循环子列表
        ArrayList<Node> parent=new ArrayList<>();
        parent.add(start);
        while (true){
            ArrayList<Node> child=next(parent);
            if(child.contains(end)){
                result=true;
                break;
            }
            parent=child;
            times--;
            // Stops when no children remain or the layer budget is spent; with times=3 it checks
            // layers 2 and 3, and then times reaches 1.
            if(parent.isEmpty()||times<=1){
                break;
            }
        }
        return result;
    }

    /*
    获得所有父层节点的子节点（去重）
     */
    public ArrayList<Node> next(ArrayList<Node> parents){
        ArrayList<Node> nodes=new ArrayList<>();
        for(Node parent:parents){
            //获得父节点的子节点
            ArrayList<Node> new_nodes=kgi.getEdge(parent);
            // Nodes whose getEdge result is null contribute nothing to the layer.
            if(new_nodes==null){
                continue;
            }
            for(Node new_node:new_nodes){
                // contains relies on Node.equals and scans the list, so deduplication is quadratic
                // in layer size.
                if(!nodes.contains(new_node)){
                    nodes.add(new_node);
                }
            }
        }
        return nodes;
    }
}
