package com.caldelin.fmlibrary.ext.framework.update.bean;

import java.io.Serializable;

/**
 * 与XML操作有关的类的标示接口。
 */
public interface IXMLBean extends Serializable {
}
