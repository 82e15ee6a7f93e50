package aqpt.offlinedata.module.chemicals.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @des 危化品类型实体类：顶级类型的 list 中存放其子类型
 */
public class TbAqptChemicalsType implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    private String mdanger;    //类型名称

    private int parentId;    //父类型编号，0 为顶级类型

    private int count;    //危化品数量

    private String updateTime;

    private String isDele;

    /**
     * This is null when the type has no children, and LeftTreeAdapter treats that as an empty
     * group. The children are serialized together with their parent.
     */
    private ArrayList<TbAqptChemicalsType> list;    //子类型

    public TbAqptChemicalsType() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMdanger() {
        return mdanger;
    }

    public void setMdanger(String mdanger) {
        this.mdanger = mdanger;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIsDele() {
        return isDele;
    }

    public ArrayList<TbAqptChemicalsType> getList() {
        return list;
    }

    public void setList(ArrayList<TbAqptChemicalsType> list) {
        this.list = list;
    }
}
