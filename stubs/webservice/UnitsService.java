// Stand-in for the game's web service at https://webservice.example/units.asmx: a plain server on
// 127.0.0.1 that answers the app's SOAP calls (GetRadioNew, Getsudoku, Getwordnum, Setuploadsudoku,
// Setuploadword) from the data files beside this class, and serves the .m3u playlists there.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Rows are fields joined by "|^|", as the app splits them.
 * radio.txt: type "0" station rows (14 fields, the last the dbversion they came with), type "1"
 * country and "2" category rows (name in field 3, version last); GetRadioNew(icase) answers the
 * rows whose version is above icase.
 * sudoku.txt: type "0" rows of 11 fields (isolution in field 2); Getsudoku(icase) answers the rows
 * of games above isolution icase.
 * words.txt: word rows of 7 fields (version in field 6); Getwordnum(icase) answers the whole list
 * when its newest version is above icase, else nothing.
 * Uploads are kept (in memory) and answered like the file rows from then on.
 */
public class UnitsService implements HttpHandler {
    public static final String NS = "https://webservice.example/webservices/";

    public final File dataDir;
    public final List<String> radio;
    public final List<String> sudoku;
    public final List<String> words;
    public HttpServer server;

    public UnitsService(File dataDir) throws IOException {
        this.dataDir = dataDir;
        radio = read("radio.txt");
        sudoku = read("sudoku.txt");
        words = read("words.txt");
    }

    // Starts on a free port and returns the endpoint URL.
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        return url("units.asmx");
    }

    // The address of a file this server hands out, e.g. url("jazz.m3u").
    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> read(String name) throws IOException {
        List<String> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                rows.add(line.trim());
            }
        }
        return rows;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestMethod().equals("GET")) {
                File file = new File(dataDir, new File(exchange.getRequestURI().getPath()).getName());
                if (file.getName().endsWith(".m3u") && file.isFile()) {
                    reply(exchange, 200, "audio/x-mpegurl", Files.readAllBytes(file.toPath()));
                } else {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            String envelopeNs = doc.getDocumentElement().getNamespaceURI();
            Element method = firstChild(firstChild(doc.getDocumentElement(), "Body"));
            Map<String, String> params = new HashMap<>();
            for (Element p = firstChild(method); p != null; p = nextSibling(p)) {
                params.put(p.getLocalName(), p.getTextContent());
            }
            List<String> rows = answer(method.getLocalName(), params);
            String name = method.getLocalName();
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            xml.append("<soap:Envelope xmlns:soap=\"").append(envelopeNs).append("\"><soap:Body>");
            xml.append("<").append(name).append("Response xmlns=\"").append(NS).append("\">");
            xml.append("<").append(name).append("Result>");
            for (String row : rows) {
                xml.append("<string>").append(escape(row)).append("</string>");
            }
            xml.append("</").append(name).append("Result></").append(name).append("Response>");
            xml.append("</soap:Body></soap:Envelope>");
            String type = envelopeNs.contains("2003") ? "application/soap+xml" : "text/xml";
            reply(exchange, 200, type + "; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public synchronized List<String> answer(String method, Map<String, String> params) {
        List<String> rows = new ArrayList<>();
        long icase = number(params.get("icase"));
        switch (method) {
            case "GetRadioNew":
                for (String row : radio) {
                    String[] f = fields(row);
                    if (number(f[f.length - 1]) > icase) {
                        rows.add(row);
                    }
                }
                break;
            case "Getsudoku":
                for (String row : sudoku) {
                    if (number(fields(row)[2]) > icase) {
                        rows.add(row);
                    }
                }
                break;
            case "Getwordnum":
                if (wordVersion() > icase) {
                    rows.addAll(words);
                }
                break;
            case "Setuploadsudoku":
                // str to str8 are the game's rows "snumbers|rownumber|slnnumbers|gametype|compnumids|isolution"
                // (empty ones unused), str9 "gamenumber^boardsize". The game is kept under a new isolution.
                long isolution = 0;
                for (String row : sudoku) {
                    isolution = Math.max(isolution, number(fields(row)[2]));
                }
                isolution++;
                String[] game = params.getOrDefault("str9", "").split("\\^", -1);
                for (int i = 0; i < 9; i++) {
                    String[] r = params.getOrDefault(i == 0 ? "str" : "str" + i, "").split("\\|", -1);
                    if (r.length >= 6) {
                        sudoku.add(String.join("|^|", "0", r[0], String.valueOf(isolution), r[1], r[2],
                                "uploaded", game[0], r[3], "0", r[4], game[game.length - 1]));
                    }
                }
                rows.add("0|^|" + isolution + "|^|Game uploaded");
                break;
            case "Setuploadword":
                // str is the word or number, str1 the game type ("3" word, "4" number guess), str2
                // its length. It joins the list as the next puzzle number under a new version.
                String text = params.get("str");
                String system = "4".equals(params.get("str1")) ? "2" : "1";
                long puzzle = 0;
                for (String row : words) {
                    puzzle = Math.max(puzzle, number(fields(row)[5]));
                }
                words.add(String.join("|^|", "0", text.toUpperCase(), text, params.get("str2"), system,
                        String.valueOf(puzzle + 1), String.valueOf(wordVersion() + 1)));
                rows.add("0|^|Uploaded " + text);
                break;
            default:
                throw new IllegalArgumentException("unknown method " + method);
        }
        return rows;
    }

    public long wordVersion() {
        long version = 0;
        for (String row : words) {
            version = Math.max(version, number(fields(row)[6]));
        }
        return version;
    }

    public static String[] fields(String row) {
        return row.split("\\|\\^\\|", -1);
    }

    public static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static Element firstChild(Node parent) {
        return nextElement(parent.getFirstChild());
    }

    public static Element firstChild(Element parent, String localName) {
        for (Element e = firstChild(parent); e != null; e = nextSibling(e)) {
            if (localName.equals(e.getLocalName())) {
                return e;
            }
        }
        return null;
    }

    public static Element nextSibling(Element element) {
        return nextElement(element.getNextSibling());
    }

    public static Element nextElement(Node n) {
        while (n != null && !(n instanceof Element)) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
