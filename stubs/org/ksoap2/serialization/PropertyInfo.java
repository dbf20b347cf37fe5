// Stand-in for the ksoap2 library's PropertyInfo (not served by any registry here): own code,
// only what the app calls.
package org.ksoap2.serialization;

/**
 * One named parameter of a request: its value is sent as the element's text.
 */
public class PropertyInfo {
    public String name;
    public Object value;
    public Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
