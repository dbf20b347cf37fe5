// Stand-in for the ksoap2 library's SoapEnvelope (not served by any registry here): own code,
// only what the app calls.
package org.ksoap2;

/**
 * A SOAP envelope of version VER11 (SOAP 1.1) or VER12 (SOAP 1.2).
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    // The body received by the last call.
    public Object bodyIn;
    // The body to send.
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public String envelopeNamespace() {
        return version == VER12 ? ENV12 : ENV11;
    }
}
