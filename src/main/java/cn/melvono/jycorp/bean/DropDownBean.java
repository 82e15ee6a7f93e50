package cn.melvono.jycorp.bean;

/**
 * 下拉列表项：编号和名称
 */
public class DropDownBean
{
    private Long   id;
    private String name;

    public DropDownBean(Long id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public Long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
