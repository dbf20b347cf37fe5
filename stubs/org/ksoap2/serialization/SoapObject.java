// Stand-in for the ksoap2 library's SoapObject (not served by any registry here): own code,
// only what the app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * An element with named properties in order. A property's value is a String (a leaf element's
 * text) or a nested SoapObject.
 */
public class SoapObject {
    public final String namespace;
    public final String name;
    public final ArrayList<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo info) {
        properties.add(info);
        return this;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.setName(name);
        info.setValue(value);
        return addProperty(info);
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append("{");
        for (PropertyInfo info : properties) {
            text.append(info.name).append("=").append(info.value).append("; ");
        }
        return text.append("}").toString();
    }
}
