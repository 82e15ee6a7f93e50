/*
 * Stand-in for the ksoap2 library's SoapObject (org.ksoap2.serialization), which no registry serves;
 * written for this project from its caller, cn.melvono.jycorp.conn.NetUtil.getStringFromService:
 * new SoapObject(namespace, method) + addProperty(name, value) builds the request element, and the
 * reply's element comes back as one whose getPropertyAsString(0) is the text of its first child.
 * A property is a String (an element's text), a nested SoapObject (an element with child elements,
 * or an empty one) or null (an element marked nil). A SoapObject reads as "anyType{name=value; ...}",
 * so an empty reply element reads "anyType{}", the text callers test for.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> propertyNames = new ArrayList<String>();
    private final List<Object> propertyValues = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** Adds a property after those already there (they go out in this order). */
    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    /** The property at index as text; null for a nil element. */
    public String getPropertyAsString(int index) {
        Object value = propertyValues.get(index);
        return value == null ? null : value.toString();
    }

    String getNamespace() {
        return namespace;
    }

    String getName() {
        return name;
    }

    int getPropertyCount() {
        return propertyNames.size();
    }

    String getPropertyName(int index) {
        return propertyNames.get(index);
    }

    Object getProperty(int index) {
        return propertyValues.get(index);
    }

    @Override
    public String toString() {
        // Always "anyType{" here; ksoap2 starts with the object's own name, which is anyType only
        // for an untyped reply element.
        StringBuilder text = new StringBuilder("anyType{");
        for (int i = 0; i < propertyNames.size(); i++) {
            text.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
        }
        return text.append('}').toString();
    }
}
