// Stand-in for the ksoap2 library's HttpTransportSE (not served by any registry here): own code,
// only what the app calls.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends an envelope to url by HTTP POST and reads the reply into the envelope's bodyIn. A reply
 * with an HTTP error status (a SOAP fault comes back as 500) throws IOException.
 */
public class HttpTransportSE {
    public final String url;
    public int timeout = 20000;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
        byte[] request = soap.toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            if (envelope.version == SoapEnvelope.VER12) {
                connection.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8; action=\"" + soapAction + "\"");
            } else {
                connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            }
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                soap.parseBody(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
